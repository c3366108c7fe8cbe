/*
 * Hands a click on the info view to the home screen's showPrivacyDialog and adds no logic of its
 * own.
 */
package com.seltanor.ghost.cagoule;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

    final SplashActivity activity;

    InfoClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrivacyDialog();
    }
}
