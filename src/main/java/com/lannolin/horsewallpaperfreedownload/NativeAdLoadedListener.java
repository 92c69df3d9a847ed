/*
 * Receives each loaded unified native ad, adds it to the application-wide list in BaseApplication,
 * then calls the splash's onAnimationFinished; BaseApplication.onCreate must already have created
 * that list.
 */
package com.lannolin.horsewallpaperfreedownload;

final class NativeAdLoadedListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   final Splash splash;

   @Override
   public final void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
      BaseApplication.Companion companion = BaseApplication.companion;
      companion.getNativeAdsList().add(nativeAd);
      this.splash.onAnimationFinished();
   }

   NativeAdLoadedListener(Splash splash) {
      this.splash = splash;
   }
}
