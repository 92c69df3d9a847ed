/*
 * Animator listener for the splash animation. Start, repeat and cancel are only logged. On end, it
 * checks Splash.isNavigationPending and calls Splash.startMainActivity only if that check holds.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.animation.Animator;
import android.util.Log;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
   final Splash splash;

   @Override
   public void onAnimationCancel(Animator animator) {
      // Under the Animator contract, a cancel is followed by onAnimationEnd, so the
      // pending-navigation check still runs.
      Log.d("SplashActivity", "Animation canceled");
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      Log.d("SplashActivity", "Animation ended");
      // If navigation is not pending, the end of the animation only produces the log line above.
      if(Splash.isNavigationPending(splash)) {
         Log.d("SplashActivity", "Either ads are loaded or not -> goToNextActivity");
         Splash.startMainActivity(splash);
      }

   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      Log.d("SplashActivity", "Animation repeat");
   }

   @Override
   public void onAnimationStart(Animator animator) {
      Log.d("SplashActivity", "Animation start");
   }

   SplashAnimatorListener(Splash splash) {
      this.splash = splash;
   }
}
