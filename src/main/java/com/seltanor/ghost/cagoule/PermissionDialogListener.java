package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;

/**
 * OK asks for the permissions again. Cancel only closes the dialog.
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    PermissionDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkAndRequestPermissions();
        }
    }
}
