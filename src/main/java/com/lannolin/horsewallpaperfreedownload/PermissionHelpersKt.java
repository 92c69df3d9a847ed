package com.lannolin.horsewallpaperfreedownload;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.util.Arrays;

public final class PermissionHelpersKt {
    // Request code 0
    private static final String[] CONTACT_PERMISSIONS = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
    // Request code 1
    private static final String[] WALLPAPER_PERMISSIONS = {"android.permission.SET_WALLPAPER"};


    /**
     * Returns the shared array itself, not a copy, so callers must not modify it.
     */
    public static final String[] getContactPermissions() {
        return CONTACT_PERMISSIONS;
    }


    public static final String[] getWallpaperPermissions() {
        return WALLPAPER_PERMISSIONS;
    }


    /**
     * First check passes: pick the contact at once. Second check passes: show a rationale whose
     * request object re-issues code 0. Otherwise request directly.
     */
    public static final void setContactWithPermissionCheck(OptionActivity $this$setContactWithPermissionCheck) {
        // Each check gets a fresh copy, so nothing the callee does to the array reaches the shared
        // constant.
        if (PermissionUtils.hasSelfPermissions((Context) $this$setContactWithPermissionCheck, (String[]) Arrays.copyOf(CONTACT_PERMISSIONS, CONTACT_PERMISSIONS.length))) {
            $this$setContactWithPermissionCheck.pickContact();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale((Activity) $this$setContactWithPermissionCheck, (String[]) Arrays.copyOf(CONTACT_PERMISSIONS, CONTACT_PERMISSIONS.length))) {
            $this$setContactWithPermissionCheck.onPermissionRationale(new ContactsPermissionRequest($this$setContactWithPermissionCheck));
        } else {
            // Code 0 must match case 0 in handlePermissionsResult and the code used by
            // ContactsPermissionRequest.
            ActivityCompat.requestPermissions((Activity) $this$setContactWithPermissionCheck, CONTACT_PERMISSIONS, 0);
        }

    }


    public static final void setWallpaperWithPermissionCheck(OptionActivity $this$setWallpaperWithPermissionCheck) {
        if (PermissionUtils.hasSelfPermissions((Context) $this$setWallpaperWithPermissionCheck, (String[]) Arrays.copyOf(WALLPAPER_PERMISSIONS, WALLPAPER_PERMISSIONS.length))) {
            $this$setWallpaperWithPermissionCheck.startWallpaperLoading();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale((Activity) $this$setWallpaperWithPermissionCheck, (String[]) Arrays.copyOf(WALLPAPER_PERMISSIONS, WALLPAPER_PERMISSIONS.length))) {
            $this$setWallpaperWithPermissionCheck.onShowRationale(new WallpaperPermissionRequest($this$setWallpaperWithPermissionCheck));
        } else {
            // Code 1 must match case 1 in handlePermissionsResult and the code used by
            // WallpaperPermissionRequest.
            ActivityCompat.requestPermissions((Activity) $this$setWallpaperWithPermissionCheck, WALLPAPER_PERMISSIONS, 1);
        }

    }


    /**
     * Routes a permission result by request code; codes other than 0 and 1 are ignored.
     */
    public static final void handlePermissionsResult(OptionActivity $this$onRequestPermissionsResult, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    $this$onRequestPermissionsResult.pickContact();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale((Activity) $this$onRequestPermissionsResult, (String[]) Arrays.copyOf(CONTACT_PERMISSIONS, CONTACT_PERMISSIONS.length))) {
                    $this$onRequestPermissionsResult.onStoragePermissionNeverAskAgain();
                } else {
                    $this$onRequestPermissionsResult.onStoragePermissionDenied();
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(grantResults, grantResults.length))) {
                    $this$onRequestPermissionsResult.startWallpaperLoading();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale((Activity) $this$onRequestPermissionsResult, (String[]) Arrays.copyOf(WALLPAPER_PERMISSIONS, WALLPAPER_PERMISSIONS.length))) {
                    $this$onRequestPermissionsResult.onStorageNeverAskAgainRetry();
                } else {
                    $this$onRequestPermissionsResult.onStorageDeniedRetry();
                }
        }

    }
}
