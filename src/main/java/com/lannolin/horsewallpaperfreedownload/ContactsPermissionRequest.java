package com.lannolin.horsewallpaperfreedownload;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

import androidx.core.app.ActivityCompat;

/**
 * Rationale continuation for contacts: proceed() re-requests with code 0, cancel() reports a denial. The
 * weak reference keeps it from holding the activity alive.
 */
final class ContactsPermissionRequest implements PermissionRequest {
    private final WeakReference<OptionActivity> activityRef;


    @Override
    public void proceed() {
        OptionActivity weakTarget = activityRef.get();
        // Once the activity has been collected, this does nothing.
        if (weakTarget == null) return;
        ActivityCompat.requestPermissions(weakTarget, PermissionHelpersKt.getContactPermissions(), 0);
    }


    @Override
    public void cancel() {
        OptionActivity weakTarget = activityRef.get();
        if (weakTarget == null) return;
        weakTarget.onStoragePermissionDenied();
    }


    public ContactsPermissionRequest(OptionActivity target) {
        activityRef = new WeakReference<>(target);
    }
}
