/*
 * Answers No in the delete prompt by returning at once, so the dialog closes while the file and
 * the screen stay.
 */
package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;

class NoClickListener implements DialogInterface.OnClickListener {

    final Main2Activity activity;

    NoClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
