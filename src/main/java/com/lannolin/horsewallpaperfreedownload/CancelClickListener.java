/*
 * Dialog button listener that, on any click, calls cancel() on the stored PermissionRequest,
 * ignoring which button and dialog triggered it.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final PermissionRequest callback;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }


    CancelClickListener(PermissionRequest callback) {
        this.callback = callback;
    }
}
