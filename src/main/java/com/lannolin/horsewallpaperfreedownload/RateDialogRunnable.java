/*
 * Builds and shows the rating dialog on OptionActivity unless the activity is finishing, then
 * wires its three buttons: Not now dismisses the dialog, Yes goes to RateAppClickListener and No
 * goes to RateNoClickListener.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

final class RateDialogRunnable implements Runnable {
    final OptionActivity activity;

    @Override
    public final void run() {
        // Returns before any state or UI change, so the ads flag is also left untouched.
        if (activity.isFinishing()) {
            return;
        }
        BaseApplication.companion.setAdsLoaded(true);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AppDialog);
        dialogBuilder.setView(R.layout.dialog_rate);

        AlertDialog dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        // Views are looked up after show(), once the layout set through setView is inside the
        // dialog, and each lookup is null-checked.
        TextView dialogText = (TextView) dialog.findViewById(R.id.dialogText);
        if (dialogText != null) {
            dialogText.setText(R.string.rate_title);
        }

        Button notNowButton = (Button) dialog.findViewById(R.id.btnNotNow);
        if (notNowButton != null) {
            notNowButton.setOnClickListener(new DismissDialogClickListener(dialog));
        }

        LinearLayout yesButton = (LinearLayout) dialog.findViewById(R.id.btnYes);
        if (yesButton != null) {
            // Listeners receive this runnable so they can reach its activity.
            yesButton.setOnClickListener(new RateAppClickListener(this, dialog));
        }

        LinearLayout noButton = (LinearLayout) dialog.findViewById(R.id.btnNo);
        if (noButton != null) {
            noButton.setOnClickListener(new RateNoClickListener(this, dialog));
        }
    }

    RateDialogRunnable(OptionActivity activity) {
        this.activity = activity;
    }
}
