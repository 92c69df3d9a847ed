/*
 * Robolectric tests of OptionActivity's permission flow and of its createWallpaperBitmap helper,
 * run with native graphics so that real pixels can be read back. setUp gives each test a fresh
 * activity and its ShadowPackageManager. The rationale helper sets on that package manager what
 * shouldShowRequestPermissionRationale answers, and that answer decides which branch the activity
 * takes. A request code is also the row index into PERMISSIONS and BUTTONS, so each loop covers
 * both flows by counting code from 0 to 1. The results are read through Robolectric shadows: the
 * latest toast, the latest dialog, the last permission request and the next activity started for
 * result.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionResultsTest {
    /**
     * Row index equals the request code the activity uses: 0 for the contacts pair, 1 for the
     * wallpaper permission. The helpers, onRequestPermissionsResult calls and request assertions
     * all index this array, so reordering rows breaks every test.
     */
    private static final String[][] PERMISSIONS = {
            {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
            {Manifest.permission.SET_WALLPAPER}};
    /**
     * Kept in the same order as PERMISSIONS: clicking BUTTONS[code] is expected to request
     * PERMISSIONS[code] with request code code.
     */
    private static final int[] BUTTONS = {R.id.setAsContact, R.id.setAsWallpaper};
    private OptionActivity a;
    private ShadowPackageManager pm;

    @Before
    public void setUp() {
        // Clears ads kept on BaseApplication.companion, so that one test starts without ads left
        // by an earlier one.
        BaseApplication.companion.clearAds();
        // The activity is started with the imageResourceID extra it reads; setup() drives it
        // through create, start, resume and visible before the test touches it.
        a = Robolectric.buildActivity(OptionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OptionActivity.class).putExtra("imageResourceID", R.drawable.wallpaper_3)).setup().get();
        pm = shadowOf(a.getPackageManager());
    }

    // Sets the rationale answer for every permission of a request code.
    private void rationale(int code, boolean show) {
        // Robolectric answers the rationale question per permission, so every permission in the
        // row is set and the contacts pair answers consistently.
        for (String p : PERMISSIONS[code]) pm.setShouldShowRequestPermissionRationale(p, show);
    }

    @Test
    public void resultsByRequestCode() throws Exception {
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Per code, a denial with the rationale flag true gives the plain denied toast, and a
        // denial with it false gives the never-ask-again toast. Both request codes share the
        // permission_storage strings.
        for (int code = 0; code < 2; code++) {
            rationale(code, true);
            a.onRequestPermissionsResult(code, PERMISSIONS[code], denied);
            assertEquals(a.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
            rationale(code, false);
            a.onRequestPermissionsResult(code, PERMISSIONS[code], denied);
            assertEquals(a.getString(R.string.permission_storage_never_ask_again), ShadowToast.getTextOfLatestToast());
        }
        // Registers an activity that resolves the contacts ACTION_PICK intent, so the picker the
        // activity launches after the grant below has a target in the package manager.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "host.contacts";
        picker.activityInfo.name = "host.contacts.Picker";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("vnd.android.cursor.dir/contact"), picker);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        a.onRequestPermissionsResult(0, PERMISSIONS[0], granted);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is started for result with request code 4, which differs from the permission
        // request codes 0 and 1.
        assertEquals(4, pick.requestCode);

        // Granting code 1 must show wallpaperprogress at once. The loop then sleeps and idles the
        // main looper in turns, so work finishing away from the main looper has time to post back.
        // It stops when the progress view leaves VISIBLE or after 400 rounds of 25 ms, about 10
        // seconds.
        View progress = a.findViewById(R.id.wallpaperprogress);
        a.onRequestPermissionsResult(1, PERMISSIONS[1], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, progress.getVisibility());
        for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(a.getString(R.string.toast_wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkRequestsDirectlyOrThroughTheRationaleDialog() {
        // Runs both codes with the rationale flag off and then on. With it off, the click must
        // request permissions directly. With it on, a rationale dialog must appear, and its
        // positive button must lead to the same request.
        for (boolean show : new boolean[]{false, true}) {
            for (int code = 0; code < 2; code++) {
                rationale(code, show);
                a.findViewById(BUTTONS[code]).performClick();
                if (show) {
                    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                    assertEquals(a.getString(R.string.permission_storage_rationale), shadowOf(d).getMessage().toString());
                    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    // Runs the work the positive click posted, so that the request is recorded
                    // before it is read below.
                    shadowOf(getMainLooper()).idle();
                }
                // Only the most recent request is kept, so it is checked inside each iteration,
                // right after the click that made it.
                ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
                assertEquals(code, request.requestCode);
                assertArrayEquals(PERMISSIONS[code], request.requestedPermissions);
                // A second click, this time answered with the negative button, must close the
                // dialog and show the denied toast.
                if (show) {
                    a.findViewById(BUTTONS[code]).performClick();
                    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                    d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                    shadowOf(getMainLooper()).idle();
                    assertFalse(d.isShowing());
                    assertEquals(a.getString(R.string.permission_storage_denied), ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }

    @Test
    public void createWallpaperBitmapScalesEntireAndFitAndReportsAMissingBitmap() {
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // entire: 100x100 scaled by 2 to the width, centred vertically in 200x400 -> rows 100..300
        Bitmap entire = a.createWallpaperBitmap(red, 200, 400, "entire");
        // Pixels are sampled 5 px on either side of each expected edge at 100 and 300, so a
        // one-pixel rounding difference in the scaling does not matter.
        assertEquals(Color.BLACK, entire.getPixel(100, 95));
        assertEquals(Color.RED, entire.getPixel(100, 105));
        assertEquals(Color.RED, entire.getPixel(195, 295));
        assertEquals(Color.BLACK, entire.getPixel(100, 305));
        // fit: scaled by 2 to the height, centred horizontally in 400x200 -> columns 100..300
        Bitmap fit = a.createWallpaperBitmap(red, 400, 200, "fit");
        assertEquals(Color.BLACK, fit.getPixel(95, 100));
        assertEquals(Color.RED, fit.getPixel(105, 195));
        assertEquals(Color.RED, fit.getPixel(295, 5));
        assertEquals(Color.BLACK, fit.getPixel(305, 100));
        // No toast has appeared yet in this test, so the error toast checked next can only come
        // from the null bitmap.
        assertNull(ShadowToast.getTextOfLatestToast());
        a.createWallpaperBitmap(null, 200, 400, "entire");
        assertEquals(a.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
    }
}
