/*
 * Home screen that lets the user take or pick a photo, crops it to a square with UCrop, and hands
 * the result to MainActivity, while showing a random background picture and several kinds of ads.
 * A capture goes through openCamera, returns with request code 610 and goes to startCrop. A pick
 * returns with code 2, gets a fresh target file from createImageFile and goes to startCrop. The
 * crop result starts MainActivity and shows an interstitial when one is ready. cameraPath is the
 * state shared along the camera path, kept across process death by onSaveInstanceState and
 * onCreate.
 */
package com.seltanor.ghost.cagoule;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the source of the latest gallery pick, which is used only as the crop input.
     */
    private Uri galleryUri;
    /**
     * Holds "file:" plus the absolute path of the last file made by createImageFile, whether for a
     * pick or a capture. onActivityResult parses it back into the capture URI.
     */
    String cameraPath = "";
    private AdView adView;
    /**
     * Null until onCreate calls loadInterstitialAd, which replaces it with a new instance on each
     * call.
     */
    InterstitialAd  mInterstitialAd  ;




    /**
     * A 5 by 5 ratio is 1:1, so the crop box is square. UCrop returns its result to this
     * activity's onActivityResult under UCrop.REQUEST_CROP.
     */
    private void startCrop(Uri sourceUri, Uri destinationUri) {
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        uCrop.withAspectRatio(5f,5f);
        uCrop.start(SplashActivity.this);
    }

    /**
     * Both buttons share okListener, which tells them apart by the which argument it receives.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", okListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * createTempFile inserts a generated number between prefix and suffix, so a call at
     * millisecond 1000 gives a name like JPEG_1000_ followed by digits and .jpg. It does not
     * create the DCIM Camera folder, which must already exist or the call throws.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = null;
        try {
            // If creation fails, the user is told and the caller gets the IOException, so neither
            // the camera nor the crop starts.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not create the image file", Toast.LENGTH_LONG).show();
            throw e;
        }

        // The file: scheme lets Uri.parse turn this string back into a file URI. The assignment is
        // reached only after the file has been created.
        cameraPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Collects each of the three permissions not yet granted. If any are missing, it asks for them
     * together under request code 7 and returns false, and the answer arrives later in
     * onRequestPermissionsResult. It returns true only when all three are already granted.
     */
    final boolean checkAndRequestPermissions() {
        int cameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 7);
            return false;
        }

        return true;
    }

    /**
     * Returns without launching the camera when the target file cannot be made. Otherwise the
     * capture comes back to onActivityResult under request code 610.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile;
        try {
            photoFile = createImageFile();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }



        Uri photoURI;
        // From API 24 a file: URI handed to another app throws, so a content URI from FileProvider
        // under this package's .provider authority is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(this, "com.seltanor.ghost.cagoule" + ".provider", photoFile);
        } else {
            photoURI = Uri.fromFile(photoFile);
        }

        // With EXTRA_OUTPUT the camera writes the full image into this file rather than returning
        // a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 610);

    }

    /**
     * Each call builds a new ad from the full_screen_ad_unit_id string and starts loading it.
     * isLoaded stays false until that load completes.
     */
    final void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_screen_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new InterstitialListener(this));
    }

    /**
     * Yes and no go to PrivacyYesClickListener and PrivacyNoClickListener, and the Material alert
     * theme is used from API 21.
     */
    public void showPrivacyDialog() {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(SplashActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(SplashActivity.this);
        }
        alertDialog.setTitle("Privacy Policy ");
        alertDialog.setMessage("Are you sure you want to exit the app to read privacy policy  ?");
        alertDialog.setPositiveButton(android.R.string.yes, new PrivacyYesClickListener(this));
        alertDialog.setNegativeButton(android.R.string.no, new PrivacyNoClickListener(this));


        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.show();
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled capture, pick or crop, are ignored.
        if (resultCode == Activity.RESULT_OK) {

            // 69: the cropped image, 2: a gallery pick, 610: a camera capture
            if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                Uri resultUri =  UCrop.getOutput(data);
                if (resultUri != null) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    try {
                        intent.putExtra("uri", resultUri);
                        intent.putExtra("realPath", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // MainActivity is started before the interstitial is shown. When no ad is
                    // ready yet, a fresh load begins so that a later crop can show one.
                    startActivity(intent);
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            loadInterstitialAd();
                        }
                    }
                } else Log.e("Error", "Error wile fetching image from gallery");
            } else {
                if (requestCode == 2) {

                    galleryUri = data.getData();
                    try {
                        // The crop writes to a new temp file, so the picked original is left
                        // unchanged. This call also overwrites cameraPath.
                        Uri destination = Uri.fromFile(createImageFile());
                        startCrop(galleryUri, destination);
                    } catch (IOException e) {
                        // createImageFile has told the user, and the pick is dropped.
                    }
                }
                if (requestCode == 610 && resultCode == Activity.RESULT_OK) {
                    // Source and destination are the same URI, so the crop replaces the captured
                    // photo in place. cameraPath may come from onCreate's restore if the process
                    // was ended while the camera was open.
                    Uri cameraUri = Uri.parse(cameraPath);
                    startCrop(cameraUri, cameraUri);
                }
            }
        }
    }

    @Override
    protected void  onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_change);
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("cameraPath");
        }

        adView= findViewById(R.id.ad_view);

        final ImageView splashImg = findViewById(R.id.imgchange);

        adView.loadAd(new AdRequest.Builder().build());

        final ImageView rateus = findViewById(R.id.rate);
        final ImageView camera = findViewById(R.id.camera);
        final ImageView gallery = findViewById(R.id.gallery);

        final Button info = findViewById(R.id.info);



        // The request goes out only for permissions still missing, and its outcome is handled in
        // onRequestPermissionsResult.
        checkAndRequestPermissions();

    info.setOnClickListener(new InfoClickListener(SplashActivity.this));

    loadInterstitialAd();

    rateus.setOnClickListener(new RateUsClickListener(SplashActivity.this));

       camera.setOnClickListener(new CameraClickListener(SplashActivity.this));

      gallery.setOnClickListener(new GalleryClickListener(SplashActivity.this));


        // nextInt(11) gives 0 to 10, and the +1 maps that to 1 to 11, one per case below: 0 shows
        // w1 and 10 shows w11. Only the array's length is used, so adding a picture needs both a
        // longer array and a new case.
        Random rand = new Random();

        int splashNumbers[]={1,2,3,4,5,6,7,8,9,10,11};
        int splashNumber = rand.nextInt(splashNumbers.length);
        splashNumber+=1;

        isNetworkAvailable();


            switch (splashNumber){
                case 1:
                    splashImg.setImageResource(R.drawable.w1);
                    break;
                case 2:
                    splashImg.setImageResource(R.drawable.w2);
                    break;

                case 3:
                    splashImg.setImageResource(R.drawable.w3);
                    break;

                case 4:
                    splashImg.setImageResource(R.drawable.w4);
                    break;

                case 5:
                    splashImg.setImageResource(R.drawable.w5);
                    break;

                case 6:
                    splashImg.setImageResource(R.drawable.w6);
                    break;

                case 7:
                    splashImg.setImageResource(R.drawable.w7);
                    break;

                case 8:
                    splashImg.setImageResource(R.drawable.w8);
                    break;

                case 9:
                    splashImg.setImageResource(R.drawable.w9);
                    break;

                case 10:
                    splashImg.setImageResource(R.drawable.w10);
                    break;

                case 11:
                    splashImg.setImageResource(R.drawable.w11);
                    break;


            }




        // The SDK is initialized with the Appid string, then a native ad is requested with the
        // nativead unit id, and NativeAdListener receives its callbacks.
        MobileAds.initialize(this, getString(R.string.Appid));
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativead));
        builder.withAdListener(new NativeAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** The camera app may be in front when the system ends this process, so its target is kept. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.d("in fragment on request", "Permission callback called-------");
        switch (requestCode) {
            case 7: {

                // Each permission starts as granted in this map and is then overwritten by this
                // request's results, so one left out of the request because it was already granted
                // still counts as granted. For example, if only CAMERA was asked for and denied,
                // the map holds CAMERA denied and the other two granted, so the else branch runs.
                Map<String, Integer> perms = new HashMap<>();

                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // An empty result array, which the platform gives when the request is interrupted,
                // leaves everything unchanged.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("in fragment on request", "CAMERA & WRITE_EXTERNAL_STORAGE READ_EXTERNAL_STORAGE permission granted");




                    } else {
                        Log.d("in fragment on request", "Some permissions are not granted ask again ");

                        // A rationale is due for a permission the user refused without choosing
                        // not to be asked again; then the dialog explains and
                        // PermissionDialogListener handles its buttons. Otherwise the system will
                        // not show the request again, so the user is pointed to the settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showPermissionDialog("Camera and Storage Permission required for this app", new PermissionDialogListener(SplashActivity.this));
                        } else {
                            Toast.makeText(SplashActivity.this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        }
    }
}
