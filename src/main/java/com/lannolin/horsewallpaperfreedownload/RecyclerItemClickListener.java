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
        MainActivity mainActivity = this.activity;
        MainActivity.setSelectedWallpaper(mainActivity, MainActivity.getAdapter(mainActivity).getItem(i));
        MainActivity mainActivity2 = this.activity;
        // The holder becomes null when the item is not a WallpaperViewHolder, and openWallpaper
        // then gets null.
        RecyclerView.x holder = ((RecyclerView) mainActivity2.findCachedViewById(ResourceIds.recyclerView)).c(i);
        if (!(holder instanceof WallpaperAdapter.WallpaperViewHolder)) {
            holder = null;
        }
        MainActivity.setSelectedHolder(mainActivity2, (WallpaperAdapter.WallpaperViewHolder) holder);
        BaseApplication.Companion companion = BaseApplication.companion;
        // The counter only grows here, so only the click that makes it exactly 2 can lead to an
        // interstitial from this listener.
        companion.setNativeAdCount(companion.getNativeAdCount() + 1);
        // On the second click, show the interstitial if it is ready or wait while it loads
        if (BaseApplication.companion.getNativeAdCount() == 2) {
            if (MainActivity.getInterstitialAd(this.activity).b()) {
                MainActivity.showInterstitial(this.activity);
            } else if (MainActivity.getInterstitialAd(this.activity).c()) {
                MainActivity.waitForInterstitial(this.activity);
            } else {
                // Neither ready nor loading, so the wallpaper opens without an ad.
                MainActivity mainActivity3 = this.activity;
                mainActivity3.openWallpaper(MainActivity.getSelectedWallpaper(mainActivity3), MainActivity.getSelectedHolder(this.activity));
            }
        } else {
            MainActivity mainActivity4 = this.activity;
            mainActivity4.openWallpaper(MainActivity.getSelectedWallpaper(mainActivity4), MainActivity.getSelectedHolder(this.activity));
        }
    }
}
