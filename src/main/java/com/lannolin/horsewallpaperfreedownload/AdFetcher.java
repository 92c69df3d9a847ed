package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.util.Log;

/**
 * Holds one loader and the last loaded ad; loadAd runs under lock so overlapping calls see a
 * consistent loader and callback.
 */
public final class AdFetcher {
    private com.google.android.gms.ads.c_2 adLoader;
    private final String adUnitId;
    private final com.google.android.gms.ads.formats.c_2 adRequestOptions;
    private NativeAdViewHolder callback;
    private final Object lock = new Object();
    private com.google.android.gms.ads.formats.j nativeAd;

    public AdFetcher(String adUnitId) {
        this.adUnitId = adUnitId;
        com.google.android.gms.ads.formats.c_2.a_2 builder = new com.google.android.gms.ads.formats.c_2.a_2();
        builder.a(false);
        builder.b(1);
        this.adRequestOptions = builder.a();
    }

    /**
     * Static accessors let the listener classes read and write private state.
     */
    public static final com.google.android.gms.ads.formats.j getNativeAd(AdFetcher adFetcher) {
        return adFetcher.nativeAd;
    }

    public static final NativeAdViewHolder getCallback(AdFetcher adFetcher) {
        return adFetcher.callback;
    }

    public static final void setNativeAd(AdFetcher adFetcher, com.google.android.gms.ads.formats.j nativeAd) {
        adFetcher.nativeAd = nativeAd;
    }

    public final void loadAd(Context context, NativeAdViewHolder callback) {
        // A null context or callback is ignored without loading or logging.
        if (context != null) {
            if (callback != null) {
                synchronized (this.lock) {
                    // The callback is replaced before the busy check, so a new holder also
                    // receives the result of a load already in progress.
                    this.callback = callback;
                    com.google.android.gms.ads.c_2 loader = this.adLoader;
                    // While the loader reports a() true, only the callback changes and no new
                    // request is sent.
                    if (loader == null || !loader.a()) {
                        // Show the cached ad right away, then fetch a fresh one
                        if (this.nativeAd != null) {
                            NativeAdViewHolder nativeAdViewHolder = this.callback;
                            if (nativeAdViewHolder != null) {
                                nativeAdViewHolder.populateAdView(this.nativeAd);
                            }
                        }
                        // The loader is built once with the first context; later calls reuse it
                        // and only send new requests.
                        if (this.adLoader == null) {
                            com.google.android.gms.ads.c_2.a_2 builder = new com.google.android.gms.ads.c_2.a_2(context, this.adUnitId);
                            builder.a(this.adRequestOptions);
                            builder.a(new AppInstallAdListener(this, callback, context));
                            builder.a(new AdFailedListener(this, callback, context));
                            this.adLoader = builder.a();
                        }
                        com.google.android.gms.ads.c_2 currentLoader = this.adLoader;
                        if (currentLoader != null) {
                            currentLoader.a(new com.google.android.gms.ads.d_2.a_2().a());
                        }
                    } else {
                        Log.d("AdFetcher", "AdFetcher is already loading an ad");
                    }
                }
            }
        }
    }
}
