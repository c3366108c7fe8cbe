/*
 * Saves the bitmap held by MainActivity under a new name and passes that file's absolute path to
 * Main2Activity as the "path" extra. A failed write stops before anything is launched.
 */
package com.seltanor.ghost.cagoule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the shown image as a PNG into DCIM/Camera and opens Main2Activity on it.
 */
class DoneClickListener implements View.OnClickListener {

    final MainActivity activity;

    DoneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The name comes from the current time in milliseconds, as PNG_<millis>.png, so each click
        // normally writes a new file.
        File file = new File(storageDir, "PNG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored by the encoder.
            activity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here means Main2Activity only opens after the stream was written and
            // closed without an IOException.
            return;
        }
        Intent intent = new Intent(activity, Main2Activity.class);
        intent.putExtra("path", file.getAbsolutePath());
        activity.startActivity(intent);
    }
}
