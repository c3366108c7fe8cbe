/*
 * Checks that creating the intro screen immediately starts SplashActivity and finishes itself. It
 * then runs SplashActivity through its full setup with the very intent it was handed.
 */
package com.seltanor.ghost.cagoule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void launchHandsOverToSplashActivityAndFinishes() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Setting up with that intent shows that the hand-off can start the home screen without
        // throwing.
        Robolectric.buildActivity(SplashActivity.class, next).setup();
    }
}
