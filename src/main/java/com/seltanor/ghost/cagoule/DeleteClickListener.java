/*
 * Deletes the file at the activity's imagePath and then finishes the activity. The result of
 * delete() is not checked, so the screen closes even if the file remains.
 */
package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;

import java.io.File;

class DeleteClickListener implements DialogInterface.OnClickListener {

    final Main2Activity activity;

    DeleteClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        File file = new File(activity.imagePath);
        file.delete();

        activity.finish();
    }
}
