/*
 * Runtime permission checks for OptionActivity over two groups: contact permissions under request
 * code 0 and the wallpaper permission under request code 1. Each WithPermissionCheck method runs
 * its action at once when every permission is held, hands a rationale request object to the
 * activity when the system says a rationale should be shown, and otherwise asks the system
 * directly. The activity must forward its permission results to handlePermissionsResult, which
 * routes by request code. The request objects re-request with the matching code, so the codes here
 * and in them must stay in step.
 */
package com.lannolin.horsewallpaperfreedownload;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class PermissionHelpersKt {
    // Request code 0
    private static final String[] CONTACT_PERMISSIONS = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
    // Request code 1
    private static final String[] WALLPAPER_PERMISSIONS = {"android.permission.SET_WALLPAPER"};


    public static final String[] getContactPermissions() {
        return CONTACT_PERMISSIONS;
    }


    public static final String[] getWallpaperPermissions() {
        return WALLPAPER_PERMISSIONS;
    }


    public static final void setContactWithPermissionCheck(OptionActivity activity) {
        // Library calls get a copy, so they cannot alter the shared static array.
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(CONTACT_PERMISSIONS, CONTACT_PERMISSIONS.length))) {
            activity.pickContact();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(CONTACT_PERMISSIONS, CONTACT_PERMISSIONS.length))) {
            activity.onPermissionRationale(new ContactsPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, CONTACT_PERMISSIONS, 0);
        }

    }


    public static final void setWallpaperWithPermissionCheck(OptionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, Arrays.copyOf(WALLPAPER_PERMISSIONS, WALLPAPER_PERMISSIONS.length))) {
            activity.startWallpaperLoading();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(WALLPAPER_PERMISSIONS, WALLPAPER_PERMISSIONS.length))) {
            activity.onShowRationale(new WallpaperPermissionRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, WALLPAPER_PERMISSIONS, 1);
        }

    }


    /**
     * Codes other than 0 and 1 fall through the switch and nothing happens.
     */
    public static final void handlePermissionsResult(OptionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // With an empty grantResults array, such as after an interrupted request, the
                // outcome is whatever verifyPermissions returns for no results.
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.pickContact();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(CONTACT_PERMISSIONS, CONTACT_PERMISSIONS.length))) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.onStoragePermissionDenied();
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    activity.startWallpaperLoading();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, Arrays.copyOf(WALLPAPER_PERMISSIONS, WALLPAPER_PERMISSIONS.length))) {
                    activity.onStorageNeverAskAgainRetry();
                } else {
                    activity.onStorageDeniedRetry();
                }
        }

    }
}
