/*
 * Handles a failed native ad request for an AdFetcher: it logs the error text for the code and
 * hides the card of the holder that the fetcher currently holds.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.util.Log;

import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;

public final class AdFailedListener extends com.google.android.gms.ads.AdListener {
    final AdFetcher adFetcher;
    final NativeAdViewHolder callback;
    final Context context;

    AdFailedListener(AdFetcher adFetcher, NativeAdViewHolder callback, Context context) {
        this.adFetcher = adFetcher;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("AdFetcher", NativeAdHelper.Companion.getErrorMessage(i));
        // The holder comes from the fetcher rather than this listener's callback field, so it is
        // the one passed to the latest loadAd.
        NativeAdViewHolder nativeAdViewHolder = AdFetcher.getCallback(this.adFetcher);
        if (nativeAdViewHolder != null) {
            nativeAdViewHolder.hideCard();
        }
    }
}
