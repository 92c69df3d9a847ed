/*
 * Receives a loaded native ad for an AdFetcher and caches it on the fetcher. It then hands the ad
 * to the holder the fetcher currently points to, so a later loadAd can show it before its own
 * request returns.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.util.Log;

final class AppInstallAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdFetcher adFetcher;
    final NativeAdViewHolder callback;
    final Context context;

    @Override
    public final void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        // The ad is stored before populating, so the holder and later loadAd calls read the same
        // ad.
        AdFetcher.setNativeAd(this.adFetcher, nativeAd);
        NativeAdViewHolder nativeAdViewHolder = AdFetcher.getCallback(this.adFetcher);
        if (nativeAdViewHolder != null) {
            nativeAdViewHolder.populateAdView(AdFetcher.getNativeAd(this.adFetcher));
        }
        Log.d("AdFetcher", "App install ad added");
    }

    AppInstallAdListener(AdFetcher adFetcher, NativeAdViewHolder callback, Context context) {
        this.adFetcher = adFetcher;
        this.callback = callback;
        this.context = context;
    }
}
