/*
 * Starts the system picker for external-storage images when checkAndRequestPermissions returns
 * true. When it returns false, the click does nothing further here.
 */
package com.seltanor.ghost.cagoule;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {

    final SplashActivity activity;

    GalleryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkAndRequestPermissions()) {
            // 2 is matched in onActivityResult.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }
}
