package com.lannolin.horsewallpaperfreedownload;

import android.content.DialogInterface;

import e.a.a_2;

/**
 * Forwards a dialog button click to callback.a(), ignoring which button was pressed and the
 * dialog.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final a_2 callback;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.a();
    }


    ConfirmClickListener(a_2 callback) {
        this.callback = callback;
    }
}
