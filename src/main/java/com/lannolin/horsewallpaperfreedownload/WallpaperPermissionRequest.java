package com.lannolin.horsewallpaperfreedownload;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

import androidx.core.app.ActivityCompat;

/**
 * Rationale continuation for the wallpaper permission: proceed() re-requests with code 1, cancel()
 * reports a denial. The weak reference keeps it from holding the activity alive.
 */
final class WallpaperPermissionRequest implements PermissionRequest {
    private final WeakReference<OptionActivity> activityRef;


    @Override
    public void proceed() {
        OptionActivity weakTarget = activityRef.get();
        // Once the activity has been collected, this does nothing.
        if (weakTarget == null) return;
        ActivityCompat.requestPermissions(weakTarget, PermissionHelpersKt.getWallpaperPermissions(), 1);
    }


    @Override
    public void cancel() {
        OptionActivity weakTarget = activityRef.get();
        if (weakTarget == null) return;
        weakTarget.onStorageDeniedRetry();
    }


    public WallpaperPermissionRequest(OptionActivity target) {
        activityRef = new WeakReference<>(target);
    }
}
