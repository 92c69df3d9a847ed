// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served): initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    /**
     * Does nothing here, unlike the SDK, which sets itself up.
     */
    public static void initialize(Context context, String applicationCode) {}
}
