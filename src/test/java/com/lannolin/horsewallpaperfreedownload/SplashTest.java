/*
 * Robolectric tests of the Splash launch screen under three starts: online outside Europe,
 * offline, and a first run in a European time zone. setUp clears the ads held on
 * BaseApplication.companion and sets a New York default zone, so the consent dialog appears only
 * where a test switches to a European zone; tearDown restores the zone. Each test drives the
 * lifecycle step by step through an ActivityController and checks ad loading and the progress bar
 * between steps. Each one then calls openedMain, which demands that exactly MainActivity was
 * started and that Splash is finishing.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Captured when the instance is built, before setUp overrides the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        BaseApplication.companion.clearAds();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    // The activity Splash started (only one), after Splash finished.
    private static Intent openedMain(Splash splash) {
        // getNextStartedActivity removes the intent it returns, so the null check that follows
        // proves no second activity was started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void onlineAnimatesLoadsInterstitialThenNativeAdAndOpensMainAfterAnimation() {
        // Only create has run at this point: the interstitial must already be loading, while the
        // native ad list is still empty.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create();
        Splash splash = controller.get();
        assertNull(ShadowDialog.getLatestDialog()); // outside Europe: no consent dialog
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashProgressBar).getVisibility());
        assertTrue(BaseApplication.companion.getInterstitialAd().isLoading());
        assertTrue(BaseApplication.companion.getNativeAdsList().isEmpty());

        LottieAnimationView animation = splash.findViewById(R.id.splashAnimation);
        // A one-element array, so that the listener lambda can write to it. Any animation frame
        // that sees a started activity sets it, which would mean MainActivity opened before the
        // animation ended.
        boolean[] openedWhileAnimating = {false};
        animation.addAnimatorUpdateListener(a -> openedWhileAnimating[0] |=
                shadowOf(splash).peekNextStartedActivity() != null);
        // Going through start, resume and visible lets the animation run, and Robolectric runs the
        // posted ad callbacks along the way.
        controller.start().postCreate(null).resume().visible();

        assertTrue(animation.getProgress() > 0.9f);
        assertFalse(openedWhileAnimating[0]);
        assertTrue(BaseApplication.companion.getInterstitialAd().isLoaded());
        assertEquals(1, BaseApplication.companion.getNativeAdsList().size());
        openedMain(splash);
        assertEquals(View.GONE, splash.findViewById(R.id.splashProgressBar).getVisibility());
        // After an online run the SETTING file holds AD = 1 and the userRate file holds ratecount
        // = 0; -1 as the default shows that the keys were really written.
        assertEquals(1, splash.getSharedPreferences("SETTING", 0).getInt("AD", -1));
        assertEquals(0, splash.getSharedPreferences("userRate", 0).getInt("ratecount", -1));
    }

    @Test
    public void offlineRequestsNoAdAndOpensMainWhenAnimationEnds() {
        Context app = RuntimeEnvironment.getApplication();
        // The network is cleared before create, so Splash sees an offline state from its first
        // check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create().start().resume();
        Splash splash = controller.get();
        assertFalse(BaseApplication.companion.getInterstitialAd().isLoading());
        assertEquals(View.GONE, splash.findViewById(R.id.splashProgressBar).getVisibility());
        // Offline, nothing is opened until the view becomes visible and the animation has run.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        controller.visible();
        assertTrue(((LottieAnimationView) splash.findViewById(R.id.splashAnimation)).getProgress() > 0.9f);
        openedMain(splash);
        assertFalse(BaseApplication.companion.getInterstitialAd().isLoaded());
        assertTrue(BaseApplication.companion.getNativeAdsList().isEmpty());
        // Passing null is treated as offline rather than throwing.
        assertFalse(AppHelper.INSTANCE.isNetworkConnected(null)); // no context reads as offline
    }

    @Test
    public void firstRunInEuropeAsksConsentOnceThenGoesOn() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getText(R.string.dialogContent).toString(),
                ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString());
        // Until the user gives consent, no interstitial load starts and no activity opens.
        assertFalse(BaseApplication.companion.getInterstitialAd().isLoading());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        dialog.findViewById(R.id.dialogButtonOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(splash.getSharedPreferences("CookiesConsent", 0).getBoolean("isFirstRun", true));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashProgressBar).getVisibility());
        // Three seconds of looper time let the delayed work after consent run: one native ad
        // arrives and MainActivity is opened.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, BaseApplication.companion.getNativeAdsList().size());
        openedMain(splash);

        // The shown-dialog list still has one entry after a second Splash, so once isFirstRun is
        // false the consent dialog is not shown again.
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
