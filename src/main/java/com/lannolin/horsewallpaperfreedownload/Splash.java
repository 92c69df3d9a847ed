/*
 * Splash screen that starts the app. It creates the shared interstitial, shows a consent dialog on
 * a first run in the EU, and otherwise plays the Lottie animation while the interstitial loads.
 * Navigation to MainActivity happens in launchMainActivity, reached when the animation is found
 * stopped. navigationPending records that leaving was deferred or that no ad is coming. Ad and
 * animation callbacks live in separate listener classes, which reach this activity's private
 * members through the static bridge methods.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;
import com.lannolin.horsewallpaperfreedownload.utils.EuChecker;

import java.util.HashMap;

public final class Splash extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Map from view id to looked-up view, created on first use and filled by findCachedViewById.
     */
    private HashMap viewCache;
    private Animator.AnimatorListener animatorListener;
    private final Context context = this;
    /**
     * Set when the screen should leave as soon as it can: there is no network, or the animation
     * was still running when onAnimationFinished ran.
     */
    private boolean navigationPending;
    private com.google.android.gms.ads.AdLoader nativeAdLoader;
    /**
     * Counts onAnimationFinished calls that got past the finishing check.
     */
    private int stepCount;

    /**
     * Static bridges give the listener classes in the package access to this activity's private
     * state and methods.
     */
    public static final boolean isNavigationPending(Splash splash) {
        return splash.navigationPending;
    }

    public static final void startMainActivity(Splash splash) {
        splash.launchMainActivity();
    }

    public static final void requestNativeAd(Splash splash) {
        splash.loadNativeAd();
    }

    public static final void acceptConsent(Splash splash) {
        splash.markFirstRunAndStart();
    }

    /**
     * Hides the spinner and, through SharedPrefs.putInt2, writes 1 for the ad key under "SETTING"
     * and 0 for the rate-count key under "userRate". It then starts MainActivity and finishes, so
     * back does not return here.
     */
    private final void launchMainActivity() {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(ResourceIds.splashProgressBar);
        progressBar.setVisibility(View.GONE);
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        sharedPrefs.putInt2(context, sharedPrefs.getAdKey(), 1, "SETTING");
        sharedPrefs.putInt2(context, sharedPrefs.getRateCountKey(), 0, "userRate");
        Intent intent = new Intent(this.context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Empties BaseApplication's native ad list, then builds a new loader with fresh listeners and
     * sends one request. The loader is kept in nativeAdLoader.
     */
    private final void loadNativeAd() {
        BaseApplication.companion.getNativeAdsList().clear();
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getString(R.string.native_ad_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new NativeAdFailureListener(this));
        builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build());
        this.nativeAdLoader = builder.build();
        this.nativeAdLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * isFirstRun is written as false before ads start, so isFirstRun returns false on later
     * launches and the consent dialog is skipped.
     */
    private final void markFirstRunAndStart() {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("CookiesConsent", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isFirstRun", false).apply();
        startAds();
    }

    private final void showGdprDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context, R.style.AppDialog);
        builder.setView(R.layout.dialog_gdpr);
        // The dialog cannot be cancelled, so back or an outside tap cannot close it; only the OK
        // button's listener moves things on.
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        // Views are looked up after show(), because the dialog's layout is not inflated before
        // then and findViewById would return null.
        TextView textView = (TextView) dialog.findViewById(R.id.dialogText);
        if (textView != null) {
            textView.setText(R.string.dialogContent);
        }
        TextView textView2 = (TextView) dialog.findViewById(R.id.dialogText);
        if (textView2 != null) {
            // LinkMovementMethod makes links in the dialog text clickable.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Button button = (Button) dialog.findViewById(R.id.dialogButtonOk);
        if (button != null) {
            button.setOnClickListener(new DialogDismissListener(this, dialog));
        }
    }

    /**
     * Starts the animation with the splash animator listener attached and shows the spinner. With
     * a network, it asks the shared interstitial to load and attaches SplashAdListener to it.
     */
    private final void startAds() {
        ((LottieAnimationView) findCachedViewById(ResourceIds.splashAnimation)).addAnimatorListener(animatorListener);
        ((LottieAnimationView) findCachedViewById(ResourceIds.splashAnimation)).playAnimation();
        ProgressBar progressBar = (ProgressBar) findCachedViewById(ResourceIds.splashProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        if (AppHelper.INSTANCE.isNetworkConnected(this.context)) {
            com.google.android.gms.ads.InterstitialAd interstitialAd = BaseApplication.companion.getInterstitialAd();
            if (interstitialAd != null) {
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                interstitialAd.setAdListener(new SplashAdListener(this));
            }
        } else {
            // Without a connection no ad is loaded; go on once the animation ends
            this.navigationPending = true;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Looks a view up once and reuses it: the first call for an id runs findViewById and stores
     * the result. A null result is stored too, but get then returns null again, so findViewById is
     * retried on the next call for that id.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The shared ads are cleared after the default back handling, which finishes the activity.
        BaseApplication.companion.clearAds();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        // The interstitial is created and given its unit id here, before startAds, which loads it.
        BaseApplication.companion.setInterstitialAd(new com.google.android.gms.ads.InterstitialAd(this));
        com.google.android.gms.ads.InterstitialAd interstitialAd = BaseApplication.companion.getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        }
        ProgressBar progressBar = (ProgressBar) findCachedViewById(ResourceIds.splashProgressBar);
        progressBar.setVisibility(View.GONE);
        // Tint the progress bar by hand on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < 21) {
            Drawable drawableWrap = androidx.core.graphics.drawable.DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawableWrap, androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
            progressBar.setIndeterminateDrawable(androidx.core.graphics.drawable.DrawableCompat.unwrap(drawableWrap));
        }
        // On a first EU run the dialog takes the place of startAds. After that, this class reaches
        // startAds only through markFirstRunAndStart.
        if (isFirstRun(this.context)) {
            showGdprDialog();
        } else {
            startAds();
        }
    }

    public final void onAnimationFinished() {
        // Does nothing once the activity is finishing, so a late callback cannot start
        // MainActivity a second time.
        if (isFinishing()) {
            return;
        }
        this.stepCount++;
        if (this.stepCount >= 1) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedViewById(ResourceIds.splashAnimation);
            // When isAnimating() is false MainActivity opens now; otherwise navigationPending defers it.
            if (!lottieAnimationView.isAnimating()) {
                Log.d("SplashActivity", "Splash animation is stopped animating -> show Interstitial");
                launchMainActivity();
                return;
            }
            this.navigationPending = true;
            return;
        }
        this.nativeAdLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    // The consent dialog is shown only on the first run and only to users in the EU
    private final boolean isFirstRun(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CookiesConsent", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFirstRun", true) && EuChecker.INSTANCE.isEuUser(context);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public Splash() {
        // The animator listener is created in the constructor, so it is ready when startAds
        // attaches it.
        Animator.AnimatorListener splashAnimatorListener = new SplashAnimatorListener(this);
        this.animatorListener = splashAnimatorListener;
    }
}
