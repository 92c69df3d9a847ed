package com.lannolin.horsewallpaperfreedownload;

final class NativeAdLoadedListener implements com.google.android.gms.ads.formats.j.a_2 {
   final Splash splash;

   @Override
   public final void a(com.google.android.gms.ads.formats.j nativeAd) {
      BaseApplication.Companion companion = BaseApplication.companion;
      // Appends, so repeated loads accumulate in the list.
      companion.getNativeAdsList().add(nativeAd);
      // Success and failure both call this, so the splash proceeds either way.
      this.splash.onAnimationFinished();
   }

   NativeAdLoadedListener(Splash splash) {
      this.splash = splash;
   }
}
