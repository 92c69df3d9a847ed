package com.lannolin.horsewallpaperfreedownload.adapter;

import android.view.View;

/**
 * Reads item.getAdapterPosition() when the click happens, not when the listener is made, so a recycled holder
 * reports its current value.
 */
final class ItemClickListener implements View.OnClickListener {
    final WallpaperAdapter.WallpaperViewHolder item;
    final WallpaperAdapter.OnWallpaperClickListener listener;


    @Override
    public final void onClick(View view) {
        WallpaperAdapter.OnWallpaperClickListener clickListener = listener;
        // With a null listener, clicks do nothing.
        if (clickListener != null) {
            clickListener.onWallpaperClick(item.getAdapterPosition());
        }
    }


    ItemClickListener(WallpaperAdapter.WallpaperViewHolder item, WallpaperAdapter.OnWallpaperClickListener listener) {
        this.item = item;
        this.listener = listener;
    }
}
