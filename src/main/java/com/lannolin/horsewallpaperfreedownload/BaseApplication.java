/*
 * Sets up crash reporting through Crashlytics on Fabric, vector drawables from resources, and the
 * Mobile Ads SDK when the process starts. It also keeps app-wide ad state in static fields: the
 * list of loaded native ads, a count, one interstitial and a loaded flag. Companion forwards to
 * the static accessors, and its clearAds resets all four together. nativeAds is only created in
 * onCreate, so it is null until the application object has been created.
 */
package com.lannolin.horsewallpaperfreedownload;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public final class BaseApplication extends androidx.multidex.MultiDexApplication {
   private static boolean adsLoaded = false;
   private static BaseApplication instance = null;
   private static InterstitialAd interstitialAd = null;
   /**
    * The single Companion instance through which other classes reach the static ad state.
    */
   public static final Companion companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   /**
    * NativeAdLoadedListener appends to this list; each onCreate replaces it with a new empty list.
    */
   public static ArrayList<UnifiedNativeAd> nativeAds;
   private static int nativeAdCount;

   public static final ArrayList getNativeAds() {
      return nativeAds;
   }

   public static final int getNativeAdCount() {
      return nativeAdCount;
   }

   public static final InterstitialAd getInterstitialAd() {
      return interstitialAd;
   }

   public static final boolean isAdsLoaded() {
      return adsLoaded;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
      // Must run before any ad callback or clearAds uses getNativeAdsList, since both dereference
      // the list.
      nativeAds = new ArrayList();
      // disabled(false) keeps crash reporting active for this build.
      CrashlyticsCore core = (new CrashlyticsCore.Builder()).disabled(false).build();
      Crashlytics crashlytics = (new Crashlytics.Builder()).core(core).build();
      io.fabric.sdk.android.Fabric.with(this, crashlytics);
      androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      // The SDK is initialized with the app id from the string resource before any ad requests are
      // made.
      com.google.android.gms.ads.MobileAds.initialize(this, this.getString(R.string.admob_app_id));
   }

   public static final void setNativeAdCount(int count) {
      nativeAdCount = count;
   }

   public static final void setAdsLoaded(boolean loaded) {
      adsLoaded = loaded;
   }

   public static final void setInterstitialAd(InterstitialAd ad) {
      interstitialAd = ad;
   }

   public static final class Companion {
      public final InterstitialAd getInterstitialAd() {
         return BaseApplication.getInterstitialAd();
      }

      public final ArrayList<UnifiedNativeAd> getNativeAdsList() {
         ArrayList list = BaseApplication.getNativeAds();
         return list;
      }

      public final int getNativeAdCount() {
         return BaseApplication.getNativeAdCount();
      }

      public final boolean isAdsLoaded() {
         return BaseApplication.isAdsLoaded();
      }

      public final void setNativeAdCount(int count) {
         BaseApplication.setNativeAdCount(count);
      }

      public final void setAdsLoaded(boolean loaded) {
         BaseApplication.setAdsLoaded(loaded);
      }

      public final void setInterstitialAd(InterstitialAd ad) {
         BaseApplication.setInterstitialAd(ad);
      }

      /**
       * The listener is detached first so the old interstitial can no longer call back into the
       * app. Then the reference is dropped, and the shared list is emptied in place rather than
       * replaced, so any code holding the same list sees it empty.
       */
      public final void clearAds() {
         this.setNativeAdCount(0);
         this.setAdsLoaded(false);
         InterstitialAd interstitial = this.getInterstitialAd();
         if (interstitial != null) {
            interstitial.setAdListener(null);
         }

         this.setInterstitialAd(null);
         this.getNativeAdsList().clear();
      }

      private Companion() {
      }

      // Used by the outer class to create its single instance
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
