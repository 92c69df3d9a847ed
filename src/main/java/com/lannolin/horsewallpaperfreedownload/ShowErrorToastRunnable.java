/*
 * Shows the short generic error toast for the stored activity. As a Runnable, it can be handed to
 * code that runs it later, for example on the UI thread.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.widget.Toast;

final class ShowErrorToastRunnable implements Runnable {
    final OptionActivity activity;

    @Override
    public final void run() {
        Toast.makeText(
                OptionActivity.getContext(activity),
                activity.getString(R.string.error_msg),
                Toast.LENGTH_SHORT
        ).show();
    }

    ShowErrorToastRunnable(OptionActivity activity) {
        this.activity = activity;
    }
}
