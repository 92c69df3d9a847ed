/*
 * On click, passes mode 1 to OptionActivity.setMode; WallpaperSetTask handles mode 1 using the
 * whole source bitmap at screen size.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class EntireWallpaperClickListener implements View.OnClickListener {
    final OptionActivity activity;

    @Override
    public final void onClick(View view) {
        OptionActivity.setMode(activity, 1);
    }

    EntireWallpaperClickListener(OptionActivity activity) {
        this.activity = activity;
    }
}
