package com.lannolin.horsewallpaperfreedownload;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;

/**
 * Loader callbacks for MainActivity; each hides the progress layout before deciding what to open.
 */
public final class MainAdListener extends com.google.android.gms.ads.b_2 {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        super.a(i);
        Log.e(MainActivity.getTag(this.activity), NativeAdHelper.helper.getErrorMessage(i));
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedViewById(ResourceIds.progressLayout);
        constraintLayout.setVisibility(8);
        if (MainActivity.isWaitingForAd(this.activity)) {
            MainActivity.setWaitingForAd(this.activity, false);
            MainActivity mainActivity = this.activity;
            mainActivity.openWallpaper(MainActivity.getSelectedWallpaper(mainActivity), MainActivity.getSelectedHolder(this.activity));
        }
    }

    @Override
    public void d() {
        super.d();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedViewById(ResourceIds.progressLayout);
        constraintLayout.setVisibility(8);
        if (MainActivity.isWaitingForAd(this.activity)) {
            MainActivity.setWaitingForAd(this.activity, false);
            MainActivity.showInterstitial(this.activity);
        }
    }

    @Override
    public void a() {
        super.a();
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedViewById(ResourceIds.progressLayout);
        constraintLayout.setVisibility(8);
        MainActivity.setWaitingForAd(this.activity, false);
        MainActivity mainActivity = this.activity;
        mainActivity.openWallpaper(MainActivity.getSelectedWallpaper(mainActivity), MainActivity.getSelectedHolder(this.activity));
    }
}
