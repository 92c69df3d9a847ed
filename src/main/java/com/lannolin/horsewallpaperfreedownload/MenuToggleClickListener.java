/*
 * Toggles the menu on click. When closed, it opens the menu in R.id.menuContainer with the cached
 * menu image, which showMenu turns into the close icon; when open, it hides the menu.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;
import android.widget.ImageView;

final class MenuToggleClickListener implements View.OnClickListener {
    final OptionActivity activity;

    @Override
    public final void onClick(View view) {
        if (!activity.isMenuShown()) {
            ImageView imgMenu = (ImageView) activity.findCachedView(ResourceIds.imgMenu);
            activity.showMenu(R.id.menuContainer, imgMenu);
        } else {
            activity.hideMenu();
        }
    }

    MenuToggleClickListener(OptionActivity activity) {
        this.activity = activity;
    }
}
