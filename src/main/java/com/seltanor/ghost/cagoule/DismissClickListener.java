/*
 * Answers the No thanks button of the saved dialog by returning at once, so the press only closes
 * the dialog.
 */
package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final Main2Activity activity;

    DismissClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
