/*
 * Shares the image file at the activity's imagePath through the system chooser, as an ACTION_SEND
 * stream typed image/png whatever the file's real format.
 */
package com.seltanor.ghost.cagoule;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareClickListener implements View.OnClickListener {

    final Main2Activity activity;

    ShareClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File myImageFile = new File(activity.imagePath);
        Intent i = new Intent(Intent.ACTION_SEND);

        i.setType("image/png");
        Uri photoURI;
        // From API 24 a file: URI sent to another app throws, so a FileProvider content URI is
        // used instead. Its authority must match a provider declared for this package, or
        // getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(activity, "com.seltanor.ghost.cagoule" + ".provider", myImageFile);
        } else {
            photoURI = Uri.fromFile(myImageFile);
        }
        i.putExtra(Intent.EXTRA_STREAM, photoURI);
        activity.startActivity(Intent.createChooser(i, "Share Image"));
    }


}
