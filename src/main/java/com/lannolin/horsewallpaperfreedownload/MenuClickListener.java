/*
 * Toggles MainActivity's menu from the menu icon. When the menu is hidden it is shown in the menu
 * container, anchored to that image view; otherwise it is hidden.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;
import android.widget.ImageView;

final class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isMenuShown()) {
            MainActivity mainActivity = this.activity;
            ImageView imageView = (ImageView) mainActivity.findCachedView(ResourceIds.imgMenu);
            mainActivity.showMenu(R.id.menuContainer, imageView);
            return;
        }
        this.activity.hideMenu();
    }
}
