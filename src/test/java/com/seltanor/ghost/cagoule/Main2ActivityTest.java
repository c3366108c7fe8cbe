/*
 * Exercises Main2Activity on a small JPEG from MainActivityTest.croppedPicture, passed as the
 * "path" extra. Saving is expected to show a toast and an "Image Saved" dialog whose positive
 * button opens the rate link. Sharing wraps an ACTION_SEND carrying a content URI in a chooser.
 * Backing out before saving asks whether to delete the file.
 */
package com.seltanor.ghost.cagoule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /**
     * The file each test starts from, kept so that assertions can check whether it still exists.
     */
    File picture;

    /**
     * Creates a fresh picture and runs Main2Activity through setup, so create, start and resume
     * have all run before a test clicks anything.
     */
    Main2Activity start() throws IOException {
        picture = MainActivityTest.croppedPicture();
        Intent intent = new Intent().putExtra("path", picture.getAbsolutePath());
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    @Test
    public void showsPictureSavesAndRates() throws IOException {
        Main2Activity activity = start();
        assertNotNull(((ImageView) activity.findViewById(R.id.rate)).getDrawable());

        activity.findViewById(R.id.floatingActionButton2).performClick();
        assertEquals(activity.getString(R.string.save_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(SplashActivityTest.dialogTitle().startsWith("Image Saved"));
        SplashActivityTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
        SplashActivityTest.assertViewStarted(activity, R.string.rateuslink);

        // After a save, back finishes at once with no delete prompt, and the file is kept.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(picture.exists());
    }

    @Test
    public void shareSendsContentUri() throws IOException {
        Main2Activity activity = start();
        activity.findViewById(R.id.floatingActionButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the app's FileProvider name and the last segment equals the file name,
        // so the share carries the same file as the "path" extra.
        assertEquals("com.seltanor.ghost.cagoule.provider", stream.getAuthority());
        assertEquals(picture.getName(), stream.getLastPathSegment());
    }

    @Test
    public void backBeforeSavingAsksToDelete() throws IOException {
        Main2Activity activity = start();
        activity.onBackPressed();
        assertEquals("Delete entry", SplashActivityTest.dialogTitle());
        // Negative keeps the activity open and the file on disk, so a second back asks again.
        SplashActivityTest.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(picture.exists());

        activity.onBackPressed();
        SplashActivityTest.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(picture.exists());
        // Confirming deletes the file and finishes without launching anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
