/*
 * Shows an image loaded from a file path that arrives in the launching intent under the extra
 * "path", under a banner ad, with two floating buttons. One button shares the file through
 * ShareClickListener; the other marks it kept through SaveClickListener and shows a rating prompt.
 * The public fields imagePath and saved are the state that those listeners and the dialog handlers
 * read and write. Back navigation depends on saved: before a save it asks whether to delete the
 * file, and after a save it simply closes the screen.
 */
package com.seltanor.ghost.cagoule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

public class Main2Activity extends AppCompatActivity {

    /**
     * Set in onCreate from the intent, then read by DeleteClickListener and ShareClickListener so
     * both act on the same file.
     */
    public String imagePath = "";
    /**
     * SaveClickListener sets this to true, and from then on onBackPressed finishes without the
     * delete prompt.
     */
    public boolean saved=false;


    /**
     * Uses the device-default alert theme on API 21 and later and the builder's default otherwise.
     * Rate opens the store link; No thanks only closes the dialog.
     */
    public void showSavedDialog() {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(Main2Activity.this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(Main2Activity.this);
        }
        alertDialog.setTitle("Image Saved ! \uD83D\uDC4D ");
        alertDialog.setMessage("you look so Beautiful. if you liked this app please rate us on Google play !");
        alertDialog.setPositiveButton("Rate", new RateClickListener(Main2Activity.this));
        alertDialog.setNegativeButton("No thanks", new DismissClickListener(Main2Activity.this));


        alertDialog.setIcon(android.R.drawable.ic_menu_agenda);
        alertDialog.show();
    }








    @Override
    public void onBackPressed() {


        // Yes deletes the file and finishes the activity. No only closes the dialog, leaving both
        // the file and this screen in place.
        if(!saved){

        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(Main2Activity.this, android.R.style.Theme_Material_Dialog_Alert);

        } else {
            alertDialog = new AlertDialog.Builder(Main2Activity.this);
        }


        alertDialog.setTitle( "Delete entry");
        alertDialog.setMessage( "Are you sure you want to delete this entry?");
        alertDialog.setPositiveButton(android.R.string.yes, new DeleteClickListener(Main2Activity.this));
        alertDialog.setNegativeButton(android.R.string.no, new NoClickListener(Main2Activity.this));

        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.show();}

        else
            finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);


        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with a non-null "path". A missing bundle makes
        // extras null, and a null path makes new File throw.
        imagePath = extras.getString("path");

        AdView mAdView= findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        File imageFile = new File(imagePath);
        FloatingActionButton saveBtn=findViewById(R.id.floatingActionButton2);
        FloatingActionButton share=findViewById(R.id.floatingActionButton);
        // If the file is absent, the view with id rate keeps what the layout gives it, yet both
        // buttons are still wired to the same path.
        if (imageFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            ImageView myImage = findViewById(R.id.rate);
            myImage.setImageBitmap(myBitmap);
        }
        saveBtn.setOnClickListener(new SaveClickListener(Main2Activity.this));
        share.setOnClickListener(new ShareClickListener(Main2Activity.this));
    }





}
