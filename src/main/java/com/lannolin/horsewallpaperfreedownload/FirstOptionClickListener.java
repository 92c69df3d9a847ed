/*
 * Forwards a click to PermissionHelpersKt.setContactWithPermissionCheck with the stored activity,
 * ignoring which view was clicked.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class FirstOptionClickListener implements View.OnClickListener {
    final OptionActivity activity;

    @Override
    public final void onClick(View view) {
        PermissionHelpersKt.setContactWithPermissionCheck(activity);
    }

    FirstOptionClickListener(OptionActivity activity) {
        this.activity = activity;
    }
}
