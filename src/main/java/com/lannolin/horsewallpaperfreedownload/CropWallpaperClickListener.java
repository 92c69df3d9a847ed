/*
 * On click, passes mode 3 to OptionActivity.setMode; WallpaperSetTask handles mode 3 as the
 * cropped selection at screen size.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

final class CropWallpaperClickListener implements View.OnClickListener {
    final OptionActivity activity;

    @Override
    public final void onClick(View view) {
        OptionActivity.setMode(activity, 3);
    }

    CropWallpaperClickListener(OptionActivity activity) {
        this.activity = activity;
    }
}
