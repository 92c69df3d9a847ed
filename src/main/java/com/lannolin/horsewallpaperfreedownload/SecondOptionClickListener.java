/*
 * Forwards a click to PermissionHelpersKt.setWallpaperWithPermissionCheck with the stored
 * activity, ignoring which view was clicked.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class SecondOptionClickListener implements View.OnClickListener {
    final OptionActivity activity;

    @Override
    public final void onClick(View view) {
        PermissionHelpersKt.setWallpaperWithPermissionCheck(activity);
    }

    SecondOptionClickListener(OptionActivity activity) {
        this.activity = activity;
    }
}
