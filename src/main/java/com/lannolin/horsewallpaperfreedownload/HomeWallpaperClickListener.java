/*
 * On click, passes mode 2 to OptionActivity.setMode; WallpaperSetTask handles mode 2 as the
 * cropped selection at screen height squared.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class HomeWallpaperClickListener implements View.OnClickListener {
    final OptionActivity activity;

    @Override
    public final void onClick(View view) {
        OptionActivity.setMode(activity, 2);
    }

    HomeWallpaperClickListener(OptionActivity activity) {
        this.activity = activity;
    }
}
