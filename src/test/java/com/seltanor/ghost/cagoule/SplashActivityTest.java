/*
 * Drives the home screen through its buttons and activity results: splash picture and banner, rate
 * and privacy links, interstitial reload, camera capture, gallery pick, crop result and permission
 * prompts. Shared helpers set up a single external storage, start the activity with or without
 * permissions, read and click the newest dialog, and check started view and crop intents.
 * Main2ActivityTest and MainActivityTest reuse these helpers. Results are fed in through the
 * shadow activity, so no camera, gallery or crop screen ever runs.
 */
package com.seltanor.ghost.cagoule;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The three permissions in the order the grant-result arrays below follow, so index 1 is
     * CAMERA.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * One external storage for every test, as on a phone: FileProvider keeps the roots it first
     * reads, and Robolectric would keep the public folders apart from the external storage.
     */
    static File cameraDir() {
        // Relative to the working directory, so every test and every call resolves the same
        // folder.
        Path storage = new File("target/storage").getAbsoluteFile().toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // mkdirs returns false when the folder already exists, the usual case after the first
        // call, and the result is not checked.
        dir.mkdirs();
        return dir;
    }

    static ActivityController<SplashActivity> startHome(boolean granted) {
        // With granted false nothing is granted, so the first permission check requests the
        // permissions instead of going on.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // Runs before the activity is built, so the storage paths are already in place for every
        // step of setup.
        cameraDir();
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    static SplashActivity start(boolean granted) {
        return startHome(granted).get();
    }

    static AlertDialog latestDialog() {
        // The cast expects the newest dialog to be an androidx AlertDialog; any other dialog type
        // throws ClassCastException.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogTitle() {
        return ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void clickDialog(int which) {
        latestDialog().getButton(which).performClick();
        // AlertDialog buttons post their listener call to the main looper, so idling it runs the
        // listener and the dismissal before the test checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertViewStarted(Activity activity, int urlId) {
        // Takes the next started intent off the shadow's queue, so each call uses up one launch.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Compares against the parsed string resource, so changing the link in resources needs no
        // test change.
        assertEquals(Uri.parse(activity.getString(urlId)), view.getData());
    }

    @Test
    public void homeShowsOneSplashPicture() {
        SplashActivity activity = start(true);
        ImageView splash = activity.findViewById(R.id.imgchange);
        // getCreatedFromResId gives the drawable resource the image came from. Any of the eleven
        // ids passes, so the test does not depend on which one is shown.
        int shown = shadowOf(splash.getDrawable()).getCreatedFromResId();
        assertTrue(Arrays.asList(R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4,
                R.drawable.w5, R.drawable.w6, R.drawable.w7, R.drawable.w8, R.drawable.w9,
                R.drawable.w10, R.drawable.w11).contains(shown));
        assertTrue(((AdView) activity.findViewById(R.id.ad_view)).isLoading());
    }

    @Test
    public void rateUsOpensRateLink() {
        SplashActivity activity = start(true);
        activity.findViewById(R.id.rate).performClick();
        assertViewStarted(activity, R.string.rateuslink);
    }

    @Test
    public void privacyDialogYesOpensPolicyAndNoStays() {
        SplashActivity activity = start(true);
        activity.findViewById(R.id.info).performClick();
        // The expected title ends in a space and must match character for character.
        assertEquals("Privacy Policy ", dialogTitle());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertViewStarted(activity, R.string.privacy_policy_url);

        activity.findViewById(R.id.info).performClick();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // Null means No launched nothing, since Yes's intent was already taken off the queue
        // above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void closingInterstitialLoadsNextOne() {
        SplashActivity activity = start(true);
        // The field is read directly from the activity, so it must stay visible to this package.
        InterstitialAd shown = activity.mInterstitialAd;
        shown.getAdListener().onAdClosed();
        // Passes only if closing the ad replaced the field with a different object.
        assertNotSame(shown, activity.mInterstitialAd);
    }

    static void assertCropStarted(Activity activity, Uri source, Uri destination) {
        // Takes the next startActivityForResult call, so this helper uses up that launch.
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(source, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(destination, crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        // X and Y of 5 give a square crop. The default of 0 fails if the extra is missing, and the
        // delta of 0 demands an exact match.
        assertEquals(5f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(5f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
    }

    @Test
    public void cameraCapturesToProviderFileThenCropsItInPlace() {
        // The controller is kept so the test can recreate the activity later.
        ActivityController<SplashActivity> home = startHome(true);
        SplashActivity activity = home.get();
        activity.findViewById(R.id.camera).performClick();
        IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // The capture request code the test expects; the same code is fed back below.
        assertEquals(610, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The capture output goes through the app's FileProvider as a content URI, not as a file
        // URI.
        assertEquals("com.seltanor.ghost.cagoule.provider", output.getAuthority());

        // cameraPath holds a URI string for the file itself. Its last segment matching the content
        // URI's shows that both name the same file.
        Uri photo = Uri.parse(activity.cameraPath);
        assertTrue(new File(photo.getPath()).exists());
        assertEquals(output.getLastPathSegment(), photo.getLastPathSegment());

        // The system recreates the home screen while the camera app is in front.
        activity = home.recreate().get();
        // The result reaches the recreated instance, so the crop can only name photo if cameraPath
        // survived the recreation.
        shadowOf(activity).callOnActivityResult(610, Activity.RESULT_OK, null);
        // Source and destination are the same file, so the crop overwrites the captured photo.
        assertCropStarted(activity, photo, photo);
    }

    @Test
    public void galleryPickIsCroppedIntoNewCameraFile() {
        SplashActivity activity = start(true);
        activity.findViewById(R.id.gallery).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Matches the request code set in GalleryClickListener.
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult finds the request by the started intent, so the pick comes back under
        // request code 2.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop target is read from cameraPath, which handling the pick is expected to set to a
        // new file in DCIM/Camera.
        File target = new File(Uri.parse(activity.cameraPath).getPath());
        assertEquals(cameraDir(), target.getParentFile());
        assertCropStarted(activity, picked, Uri.fromFile(target));

        // With public storage moved to target/no-storage, a second pick is expected to start no
        // crop and to show the failure toast instead.
        ShadowEnvironment.setExternalStoragePublicDirectory(new File("target/no-storage").getAbsoluteFile().toPath());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Could not create the image file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropResultOpensPreviewAndCancelIsDropped() {
        SplashActivity activity = start(true);
        // Kept so the test can show that an OK crop result replaces the interstitial.
        InterstitialAd notLoaded = activity.mInterstitialAd;
        Uri cropped = Uri.fromFile(new File(cameraDir(), "crop.jpg"));

        // A cancelled crop must start nothing.
        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(cropped, preview.getParcelableExtra("uri"));
        // The default of true makes this fail when the extra is missing, so it proves realPath is
        // present and false.
        assertFalse(preview.getBooleanExtra("realPath", true));
        // An OK crop also swaps in a new interstitial, just as closing one does.
        assertNotSame(notLoaded, activity.mInterstitialAd);
    }

    @Test
    public void permissionAnswers() {
        SplashActivity activity = start(false);
        activity.findViewById(R.id.camera).performClick();
        // The permission request code the test expects; the results below reuse it.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        IntentForResult started;
        // Drains the permission-request intents the shadow queued and checks that nothing else was
        // launched, such as the camera.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.intent.getAction());
        }

        int[] granted = {PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED};
        // All granted: neither a dialog nor a toast may appear.
        activity.onRequestPermissionsResult(7, PERMISSIONS, granted);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        // Only CAMERA, at index 1, is denied.
        int[] denied = {PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED};
        // With the rationale flag on, a denial is expected to show the explanation dialog. With it
        // off, the settings toast is expected instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.onRequestPermissionsResult(7, PERMISSIONS, denied);
        assertEquals("Camera and Storage Permission required for this app", ((TextView)
                latestDialog().findViewById(android.R.id.message)).getText().toString());
        // The request objects are compared by identity, so a new request after OK is detected even
        // though the code is the same.
        Object before = shadowOf(activity).getLastRequestedPermission();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNotSame(before, shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        activity.onRequestPermissionsResult(7, PERMISSIONS, denied);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }
}
