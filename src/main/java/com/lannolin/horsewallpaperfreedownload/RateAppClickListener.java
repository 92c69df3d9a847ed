/*
 * Handles the rate button of the rating dialog. It opens this app's page through AppHelper, stores
 * 1 under SharedPrefs' rate key and then closes the dialog.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.view.View;

import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;

final class RateAppClickListener implements View.OnClickListener {
    final RateDialogRunnable prompt;
    final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        Context context = OptionActivity.getContext(prompt.activity);
        String packageName = prompt.activity.getPackageName();
        AppHelper.INSTANCE.openAppPage(context, packageName);
        // Written after the page is opened and before dismissal, so the value is saved even though
        // the user leaves the app.
        SharedPrefs.instance.putInt2(
                OptionActivity.getContext(prompt.activity),
                SharedPrefs.instance.getRateKey(),
                1,
                "userRate"
        );
        dialog.dismiss();
    }

    RateAppClickListener(RateDialogRunnable prompt, androidx.appcompat.app.AlertDialog dialog) {
        this.prompt = prompt;
        this.dialog = dialog;
    }
}
