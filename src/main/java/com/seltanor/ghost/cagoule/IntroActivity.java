/*
 * A slide-show screen built on AppIntro that hands over to SplashActivity at once: onCreate starts
 * SplashActivity and calls finish() before any slide is seen. Pressing done likewise starts
 * SplashActivity and finishes.
 */
package com.seltanor.ghost.cagoule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("ref", MODE_PRIVATE).edit();


        // finish() only asks the system to close this activity, so the skip, progress and
        // vibration settings below still run in this onCreate.
        startActivity(new Intent(IntroActivity.this, SplashActivity.class));
        finish();
        showSkipButton(true);
        setProgressButtonEnabled(true);

        // Turn vibration on and set intensity.
        setVibrate(true);
        setVibrateIntensity(30);

    }

        @Override
        public void onSkipPressed(Fragment currentFragment) {
            super.onSkipPressed(currentFragment);
        }

        @Override
        public void onDonePressed(Fragment currentFragment) {
            super.onDonePressed(currentFragment);
            startActivity(new Intent(IntroActivity.this, SplashActivity.class));
            finish();
        }
        @Override
        public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
            super.onSlideChanged(oldFragment, newFragment);
        }
}
