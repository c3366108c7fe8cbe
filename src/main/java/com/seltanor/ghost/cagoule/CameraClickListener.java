/*
 * Opens the camera from the home screen on click, calling openCamera only when
 * checkAndRequestPermissions returns true; otherwise this listener does nothing more.
 */
package com.seltanor.ghost.cagoule;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final SplashActivity activity;

    CameraClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkAndRequestPermissions()) {
            activity.openCamera();
        }
    }
}
