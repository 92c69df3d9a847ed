/*
 * Handles a tap on a wallpaper in MainActivity's list. It records the tapped wallpaper and its
 * view holder on the activity, bumps the app-wide click counter, and then either opens the option
 * screen at once or routes through the interstitial. The activity reads the selection back later,
 * for example in MainAdListener when the ad closes.
 */
package com.lannolin.horsewallpaperfreedownload;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolin.horsewallpaperfreedownload.adapter.WallpaperAdapter;

public final class RecyclerItemClickListener implements WallpaperAdapter.OnWallpaperClickListener {
    final MainActivity activity;

    RecyclerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(int i) {
        MainActivity.setSelectedWallpaper(this.activity, MainActivity.getWallpaperListAdapter(this.activity).getItem(i));
        // The holder becomes null when the item is not a WallpaperViewHolder, and openOptionActivity
        // then gets null.
        RecyclerView.ViewHolder holder = ((RecyclerView) this.activity.findCachedView(ResourceIds.recyclerView)).findViewHolderForAdapterPosition(i);
        if (!(holder instanceof WallpaperAdapter.WallpaperViewHolder)) {
            holder = null;
        }
        MainActivity.setSelectedViewHolder(this.activity, (WallpaperAdapter.WallpaperViewHolder) holder);
        BaseApplication.Companion companion = BaseApplication.companion;
        // The counter is held on BaseApplication's static companion, so it counts taps across the
        // app rather than per activity.
        companion.setNativeAdCount(companion.getNativeAdCount() + 1);
        // On the second click, show the interstitial if it is ready or wait while it loads
        if (BaseApplication.companion.getNativeAdCount() == 2) {
            if (MainActivity.getInterstitialAd(this.activity).isLoaded()) {
                MainActivity.showInterstitial(this.activity);
            } else if (MainActivity.getInterstitialAd(this.activity).isLoading()) {
                // While the ad loads, the wallpaper progress is shown, and MainAdListener
                // continues once the load ends if the progress flag is set.
                MainActivity.showWallpaperProgress(this.activity);
            } else {
                this.activity.openOptionActivity(MainActivity.getSelectedWallpaper(this.activity), MainActivity.getSelectedViewHolder(this.activity));
            }
        } else {
            this.activity.openOptionActivity(MainActivity.getSelectedWallpaper(this.activity), MainActivity.getSelectedViewHolder(this.activity));
        }
    }
}
