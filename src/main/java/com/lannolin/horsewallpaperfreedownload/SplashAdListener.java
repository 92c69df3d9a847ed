/*
 * Passes both outcomes of the Splash ad load, loaded or failed, on to Splash.requestNativeAd, and
 * logs each one under the "Ads" tag.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class SplashAdListener extends AdListener {
private final Splash splash;
     SplashAdListener(Splash activity) {
        this.splash = activity;
    }

    // Called once the ad has loaded.
    @Override
    public void onAdLoaded() {
        Log.i("Ads", "onAdLoaded");
        // Skipped once the splash is finishing, so nothing is requested for a closing screen.
        if (this.splash.isFinishing()){
            return;
        }
        Splash.requestNativeAd(this.splash);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("Ads", "onAdFailedToLoad:" + errorCode);
        if (this.splash.isFinishing()){
            return;
        }
        Splash.requestNativeAd(this.splash);
    }
}
