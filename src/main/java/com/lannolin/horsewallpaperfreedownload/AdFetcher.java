/*
 * Loads native ads for one ad unit and keeps the latest one, so a view holder can show it at once.
 * loadAd records the holder, shows any cached ad on it, and sends a request through a single
 * AdLoader that is built on first use and then reused. Results arrive in AppInstallAdListener and
 * AdFailedListener. These listeners reach back through the static accessors to store the ad and to
 * find the holder registered last.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.util.Log;

public final class AdFetcher {
    private com.google.android.gms.ads.AdLoader adLoader;
    private final String adUnitId;
    private final com.google.android.gms.ads.formats.NativeAdOptions adRequestOptions;
    private NativeAdViewHolder callback;
    private final Object lock = new Object();
    private com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    /**
     * Native ad options are built once per fetcher. Image assets are asked for as loaded images
     * rather than URLs, and the AdChoices placement is given as 1.
     */
    public AdFetcher(String adUnitId) {
        this.adUnitId = adUnitId;
        com.google.android.gms.ads.formats.NativeAdOptions.Builder builder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        builder.setReturnUrlsForImageAssets(false);
        builder.setAdChoicesPlacement(1);
        this.adRequestOptions = builder.build();
    }

    /**
     * Static accessors let the listener classes read and write this fetcher's private fields.
     */
    public static final com.google.android.gms.ads.formats.UnifiedNativeAd getNativeAd(AdFetcher adFetcher) {
        return adFetcher.nativeAd;
    }

    public static final NativeAdViewHolder getCallback(AdFetcher adFetcher) {
        return adFetcher.callback;
    }

    public static final void setNativeAd(AdFetcher adFetcher, com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        adFetcher.nativeAd = nativeAd;
    }

    /**
     * A null context or callback makes the call return without doing anything.
     */
    public final void loadAd(Context context, NativeAdViewHolder callback) {
        if (context != null) {
            if (callback != null) {
                // The lock keeps concurrent calls from interleaving the callback swap with the
                // loader check and build.
                synchronized (this.lock) {
                    this.callback = callback;
                    com.google.android.gms.ads.AdLoader loader = this.adLoader;
                    // While the loader reports isLoading() true, only the callback changes and no new
                    // request is sent.
                    if (loader == null || !loader.isLoading()) {
                        // Show the cached ad right away, then fetch a fresh one
                        if (this.nativeAd != null) {
                            NativeAdViewHolder nativeAdViewHolder = this.callback;
                            if (nativeAdViewHolder != null) {
                                nativeAdViewHolder.populateAdView(this.nativeAd);
                            }
                        }
                        // The loader is created only once, so its listeners keep the first call's
                        // callback. Both listeners read the fetcher's callback field, so later
                        // holders still get the results.
                        if (this.adLoader == null) {
                            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, this.adUnitId);
                            builder.withNativeAdOptions(this.adRequestOptions);
                            builder.forUnifiedNativeAd(new AppInstallAdListener(this, callback, context));
                            builder.withAdListener(new AdFailedListener(this, callback, context));
                            this.adLoader = builder.build();
                        }
                        com.google.android.gms.ads.AdLoader currentLoader = this.adLoader;
                        if (currentLoader != null) {
                            currentLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                        }
                    } else {
                        Log.d("AdFetcher", "AdFetcher is already loading an ad");
                    }
                }
            }
        }
    }
}
