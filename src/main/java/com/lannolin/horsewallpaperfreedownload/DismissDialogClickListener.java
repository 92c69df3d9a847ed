/*
 * Closes the AlertDialog it was built with when tapped; which view was clicked does not matter.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    DismissDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
}
