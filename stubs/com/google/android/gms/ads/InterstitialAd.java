// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served): no content; a load succeeds
// on the main looper while online, else fails with ERROR_CODE_NETWORK_ERROR; show() ends in onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; the SDK needs an ad unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        if (loading) return;
        loading = true;
        final boolean online = AdRequest.online(context);
        AdRequest.post(() -> {
            loading = false;
            loaded = online;
            if (listener == null) return;
            if (online) listener.onAdLoaded();
            else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }

    /**
     * Nothing is displayed here and onAdOpened never fires, unlike the SDK's full-screen ad.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        AdRequest.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }
}
