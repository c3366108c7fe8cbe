/*
 * Checks MainActivity on a red 8 by 8 JPEG. The preview shows it and the banner starts loading.
 * Done writes a PNG into the same DCIM/Camera folder and starts Main2Activity with its path, and
 * close finishes the activity.
 */
package com.seltanor.ghost.cagoule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A picture as uCrop leaves it in DCIM/Camera. */
    static File croppedPicture() throws IOException {
        // cameraDir also points external storage at target/storage, so this file lands where the
        // app looks.
        File file = new File(SplashActivityTest.cameraDir(), "cropped.jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The tests compare only the 8-pixel width, since JPEG compression may change pixel
            // colors.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void previewShowsCropClosesAndDoneWritesPng() throws IOException {
        // The realPath extra is false, matching what the home screen is expected to send after a
        // crop in SplashActivityTest.
        Intent crop = new Intent().putExtra("uri", Uri.fromFile(croppedPicture())).putExtra("realPath", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, crop).setup().get();
        ImageView image = activity.findViewById(R.id.image);
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue(((AdView) activity.findViewById(R.id.ad_view)).isLoading());

        // Done runs before close, so the started Main2Activity intent is still first in the queue.
        activity.findViewById(R.id.done).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), result.getComponent().getClassName());
        File png = new File(result.getStringExtra("path"));
        assertEquals(SplashActivityTest.cameraDir(), png.getParentFile());
        assertTrue(png.getName().endsWith(".png"));
        // Decoding the PNG back to width 8 shows that done wrote the bitmap decoded from the JPEG.
        assertEquals(8, BitmapFactory.decodeFile(png.getPath()).getWidth());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
