/*
 * Drives MainActivity's interstitial flow. Each callback hides the progress overlay, and the
 * activity's progress flag tells whether a user is waiting on the ad to open a wallpaper. A failed
 * load opens the option screen for the selected wallpaper without an ad, a finished load shows the
 * interstitial, and closing the ad opens the option screen.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;

public final class MainAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e(MainActivity.getTag(this.activity), NativeAdHelper.Companion.getErrorMessage(i));
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(ResourceIds.progressLayout);
        constraintLayout.setVisibility(View.GONE);
        // This acts only when the progress flag is set, so a failure during a background load
        // leaves navigation alone. The flag is cleared first so the step runs once.
        if (MainActivity.isProgressShown(this.activity)) {
            MainActivity.setProgressShown(this.activity, false);
            this.activity.openOptionActivity(MainActivity.getSelectedWallpaper(this.activity), MainActivity.getSelectedViewHolder(this.activity));
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(ResourceIds.progressLayout);
        constraintLayout.setVisibility(View.GONE);
        if (MainActivity.isProgressShown(this.activity)) {
            MainActivity.setProgressShown(this.activity, false);
            MainActivity.showInterstitial(this.activity);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(ResourceIds.progressLayout);
        constraintLayout.setVisibility(View.GONE);
        MainActivity.setProgressShown(this.activity, false);
        // This runs whether or not the progress flag was set, because the ad has just been
        // dismissed.
        this.activity.openOptionActivity(MainActivity.getSelectedWallpaper(this.activity), MainActivity.getSelectedViewHolder(this.activity));
    }
}
