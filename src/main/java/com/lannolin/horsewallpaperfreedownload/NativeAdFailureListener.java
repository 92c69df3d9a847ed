/*
 * On a native ad load failure, logs the error and calls the splash's onAnimationFinished, the same
 * call the success listener makes; the error code is not used.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.util.Log;

public final class NativeAdFailureListener extends com.google.android.gms.ads.AdListener {
   final Splash splash;

   @Override
   public void onAdFailedToLoad(int errorCode) {
      Log.e("SplashActivity", "The previous native ad failed to load. Attempting to load another.");
      this.splash.onAnimationFinished();
   }

   NativeAdFailureListener(Splash splash) {
      this.splash = splash;
   }
}
