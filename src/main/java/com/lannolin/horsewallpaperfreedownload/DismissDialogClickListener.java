package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final androidx.appcompat.app.l dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    DismissDialogClickListener(androidx.appcompat.app.l dialog) {
        this.dialog = dialog;
    }
}
