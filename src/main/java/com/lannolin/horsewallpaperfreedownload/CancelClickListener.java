package com.lannolin.horsewallpaperfreedownload;

import android.content.DialogInterface;

import e.a.a_2;

/**
 * Forwards a dialog button click to callback.cancel(), ignoring which button was pressed and the
 * dialog.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final a_2 callback;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }


    CancelClickListener(a_2 callback) {
        this.callback = callback;
    }
}
