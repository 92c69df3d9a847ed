package com.lannolin.horsewallpaperfreedownload;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Forwards a dialog button click to callback.proceed(), ignoring which button was pressed and the
 * dialog.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PermissionRequest callback;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.proceed();
    }


    ConfirmClickListener(PermissionRequest callback) {
        this.callback = callback;
    }
}
