// Stand-in for Google Mobile Ads' formats.NativeAd (the SDK is not served): only its Image type.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /**
     * Only getDrawable here; the SDK's Image also gives a Uri and scale.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
