// Stand-in for Google Mobile Ads' AdListener (the SDK is not served): empty callbacks.
package com.google.android.gms.ads;

/**
 * Only three of the library listener's callbacks exist here; onAdOpened and onAdClicked are
 * absent.
 */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdClosed() {}
}
