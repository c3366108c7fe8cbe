package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;

/**
 * Does nothing: the dialog closes by itself and the user stays on the home screen.
 */
class PrivacyNoClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    PrivacyNoClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
