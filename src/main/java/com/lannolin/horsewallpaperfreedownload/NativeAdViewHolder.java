/*
 * Holds the list row that shows one native ad. The constructor finds the ad view and registers its
 * asset views once. populateAdView fills those views from a loaded ad and reveals the row, while
 * hideCard collapses it. Neither method undoes the other, so a recycled row keeps whatever
 * visibility it was last given until one of them runs again.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;

/**
 * The ad row of the wallpaper list: a card (the row's root) holding one native ad view.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        // The cast requires the row layout's adView to be a UnifiedNativeAdView; any other view
        // type throws ClassCastException here.
        adView = (UnifiedNativeAdView) itemView.findViewById(R.id.adView);
        // Registered once, because populateNativeAdView reads these views back from the ad view.
        adView.setHeadlineView(adView.findViewById(R.id.unified_ad_headline));
        adView.setBodyView(adView.findViewById(R.id.unified_ad_body));
        adView.setPriceView(adView.findViewById(R.id.unified_ad_price));
        adView.setIconView(adView.findViewById(R.id.unified_ad_icon));
        adView.setCallToActionView(adView.findViewById(R.id.unified_ad_call_to_action));
    }

    public final void populateAdView(UnifiedNativeAd nativeAd) {
        NativeAdHelper.Companion.populateNativeAdView(nativeAd, adView);
        // Visibility is set only after the views are filled, so a recycled row that hideCard
        // collapsed comes back showing a complete ad.
        itemView.setVisibility(View.VISIBLE);
    }

    public final void hideCard() {
        // GONE rather than INVISIBLE, so a row without an ad leaves no blank gap in the list.
        itemView.setVisibility(View.GONE);
    }
}
