/*
 * Decodes the cropped file into the bitmap field, loads a banner ad, and wires the close and done
 * buttons. DoneClickListener later reads that field to write its PNG.
 */
package com.seltanor.ghost.cagoule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the cropped image at the "uri" extra. Close goes back to the home screen, and done hands
 * the image on to Main2Activity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and read by DoneClickListener when done is clicked.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Precondition: the starting intent carries a "uri" extra, or the next line fails on null.
        Uri uri = getIntent().getParcelableExtra("uri");
        // Only the URI's path is decoded, so a file URI is expected. decodeFile returns null for
        // an unreadable file, which leaves the preview empty and the field null.
        bitmap = BitmapFactory.decodeFile(uri.getPath());
        ImageView image = findViewById(R.id.image);
        image.setImageBitmap(bitmap);

        AdView mAdView = findViewById(R.id.ad_view);
        mAdView.setAdListener(new MainAdListener(MainActivity.this));
        mAdView.loadAd(new AdRequest.Builder().build());

        findViewById(R.id.close).setOnClickListener(new CloseClickListener(MainActivity.this));
        findViewById(R.id.done).setOnClickListener(new DoneClickListener(MainActivity.this));
    }
}
