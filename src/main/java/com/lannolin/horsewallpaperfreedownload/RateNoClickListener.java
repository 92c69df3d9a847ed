package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Handles the rating dialog's "No" button: logs a "userRate" event with value 1, then dismisses
 * the dialog.
 */
final class RateNoClickListener implements View.OnClickListener {
    final RateDialogRunnable owner;
    final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        SharedPrefs prefs = SharedPrefs.instance;
        SharedPrefs prefs2 = SharedPrefs.instance;
        prefs.logEvent(OptionActivity.getContext(owner.activity), prefs2.getEventName(), 1, "userRate");
        dialog.dismiss();
    }

    RateNoClickListener(RateDialogRunnable owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
