package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Handles the rating dialog's "No" button: stores rate=1 in "userRate", then dismisses
 * the dialog.
 */
final class RateNoClickListener implements View.OnClickListener {
    final RateDialogRunnable owner;
    final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        SharedPrefs prefs = SharedPrefs.instance;
        prefs.putInt2(OptionActivity.getContext(owner.activity), prefs.getRateKey(), 1, "userRate");
        dialog.dismiss();
    }

    RateNoClickListener(RateDialogRunnable owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
