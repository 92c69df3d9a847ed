/*
 * Drives MainActivity under Robolectric through the wallpaper list with its ad rows and
 * placeholder, the tap flow that may show an interstitial before opening OptionActivity, and the
 * menu with its expandable groups. Ads live on BaseApplication.companion and survive between
 * tests, so setUp clears them. Connectivity is switched through the ConnectivityManager shadow to
 * decide whether ads load. tap() replays the lifecycle of coming back to the list before each tap,
 * so code that runs on resume takes part.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.lannolin.horsewallpaperfreedownload.adapter.WallpaperAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.IntConsumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        // Without this, a loaded ad left by one test would change what the next one sees.
        BaseApplication.companion.clearAds();
    }

    // Comes back to the list (the host's part after OptionActivity), scrolls to a row and taps it.
    private static void tap(ActivityController<MainActivity> controller, int position) {
        controller.pause().stop().restart().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // Idling the main looper for 100 ms lets the RecyclerView lay out the scrolled row; before
        // that, findViewHolderForAdapterPosition can return null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listFromSplashHasWallpapersAndAdRowsAndShowsSplashAds() throws Exception {
        // Sets the CookiesConsent first-run flag to false before Splash runs; the test then
        // expects Splash to have started a next activity and loaded an interstitial.
        RuntimeEnvironment.getApplication().getSharedPreferences("CookiesConsent", 0).edit()
                .putBoolean("isFirstRun", false).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(BaseApplication.companion.getInterstitialAd().isLoaded());
        // MainActivity is built from the intent Splash started, so it gets what Splash passes.
        // Showing the interstitial on entry leaves it no longer loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(BaseApplication.companion.getInterstitialAd().isLoaded()); // shown on entry

        FrameLayout placeholder = main.findViewById(R.id.adPlaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // The placeholder must hold the very first native ad object from the shared list.
        assertSame(BaseApplication.companion.getNativeAdsList().get(0),
                ((UnifiedNativeAdView) placeholder.getChildAt(0)).getNativeAd());

        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        WallpaperAdapter adapter = (WallpaperAdapter) list.getAdapter();
        // 22 rows: 20 wallpapers plus ad rows at positions 4 and 13.
        assertEquals(22, adapter.getItemCount());
        int wallpaper = 1;
        for (int i = 0; i < 22; i++) {
            boolean ad = i == 4 || i == 13;
            assertEquals(ad ? 1 : 0, adapter.getItemViewType(i));
            if (!ad) {
                // The counter skips ad positions, so wallpaper rows map in order to wallpaper_1
                // through wallpaper_20, found by reflection on R.drawable. For example, index 5
                // holds wallpaper_5 and index 14 holds wallpaper_13.
                assertEquals(R.drawable.class.getField("wallpaper_" + wallpaper++).getInt(null), adapter.getItem(i).getResId());
            }
        }
        list.scrollToPosition(13);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to 13 binds the second ad row, which must end up visible with a native ad
        // attached.
        NativeAdViewHolder adRow = (NativeAdViewHolder) list.findViewHolderForAdapterPosition(13);
        assertEquals(View.VISIBLE, adRow.itemView.getVisibility());
        assertNotNull(((UnifiedNativeAdView) adRow.itemView.findViewById(R.id.adView)).getNativeAd());
    }

    @Test
    public void offlineWithoutSplashAdHidesPlaceholderAndAdRows() {
        Context app = RuntimeEnvironment.getApplication();
        // No active network means no ads load, so both the placeholder and the ad row at 4 must be
        // GONE rather than blank.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.adPlaceholder).getVisibility());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.scrollToPosition(4);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(4).itemView.getVisibility());
    }

    /**
     * The first tap opens OptionActivity at once, with the drawable id in imageResourceID. The
     * second tap shows the loaded interstitial and opens only after it closes. After that, taps
     * open directly, and returning to the list starts no new interstitial load even once the
     * network is back.
     */
    @Test
    public void tapsOpenWallpaperWithInterstitialOnSecondAndStopLoadingAfterThird() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String extra = "imageResourceID";
        tap(controller, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(R.drawable.wallpaper_1, open.getIntExtra(extra, 0));

        tap(controller, 1);
        assertNull(shadowOf(main).getNextStartedActivity()); // the loaded interstitial shows first
        assertFalse(MainActivity.getInterstitialAd(main).isLoaded());
        shadowOf(getMainLooper()).idle(); // it closes
        assertEquals(R.drawable.wallpaper_2, shadowOf(main).getNextStartedActivity().getIntExtra(extra, 0));

        shadowOf(cm).setActiveNetworkInfo(null); // nothing reloads on the way back
        tap(controller, 2);
        assertEquals(R.drawable.wallpaper_3, shadowOf(main).getNextStartedActivity().getIntExtra(extra, 0));
        main.openOptionActivity(new WallpaperResource(R.drawable.wallpaper_4), null); // no row to animate from
        assertEquals(R.drawable.wallpaper_4, shadowOf(main).getNextStartedActivity().getIntExtra(extra, 0));
        shadowOf(cm).setActiveNetworkInfo(online);
        controller.pause().stop().restart().start().resume();
        // The network is back here, so only the stop after the third tap explains why nothing is
        // loading.
        assertFalse(MainActivity.getInterstitialAd(main).isLoading());
    }

    @Test
    public void secondTapWaitsWithProgressWhileInterstitialLoadsThenListStaysUsable() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Offline at creation, so no interstitial loads until the return cycle below runs with the
        // network restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(controller, 0);
        // Drains the first started activity so later checks see only the next one.
        shadowOf(main).getNextStartedActivity();
        shadowOf(cm).setActiveNetworkInfo(online);
        controller.pause().stop().restart().start().resume(); // the interstitial starts loading
        assertTrue(MainActivity.getInterstitialAd(main).isLoading());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Clicked directly instead of through tap(), so no return cycle runs between the load
        // starting and the click.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // While the interstitial is still loading, the tap shows the progress bar and starts
        // nothing yet.
        assertTrue(main.findViewById(R.id.progressBar).isShown());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(getMainLooper()).idle(); // loads, shows, closes
        assertEquals(R.drawable.wallpaper_2, shadowOf(main).getNextStartedActivity().getIntExtra("imageResourceID", 0));
        controller.pause().stop().restart().start().resume(); // back on the list: it must take touches again
        // Masks the window flags; 0 means FLAG_NOT_TOUCHABLE is clear.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void menuOpensWithAppInfoAndClosesByTapOrBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = main.findViewById(R.id.imgMenu);
        icon.performClick();
        shadowOf(getMainLooper()).idle();
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.menuContainer);
        View view = menu.getView();
        assertEquals(main.getString(R.string.app_name), ((TextView) view.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("2.11", ((TextView) view.findViewById(R.id.txtAppVersion)).getText().toString());
        assertEquals(6, ((ExpandableListView) view.findViewById(R.id.expandableList)).getExpandableListAdapter().getGroupCount());
        // While the menu is open the icon shows a different drawable, pinned here by its raw
        // resource id.
        assertEquals(2131165322, shadowOf(icon.getDrawable()).getCreatedFromResId());

        icon.performClick();
        // After one second the menu's removal has finished, so the container is empty and the icon
        // is ic_menu again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.menuContainer)).getChildCount());
        assertEquals(R.drawable.ic_menu, shadowOf(icon.getDrawable()).getCreatedFromResId());

        icon.performClick();
        shadowOf(getMainLooper()).idle();
        // The first back press closes the open menu instead of leaving; only the second one
        // finishes the activity.
        main.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.menuContainer)).getChildCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuGroupsExpandTextOrStartPolicyShareAndMoreApps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgMenu).performClick();
        shadowOf(getMainLooper()).idle();
        ExpandableListView groups = main.findViewById(R.id.expandableList);
        // Clicks a group row at its flat list position, as a user tap would, so the list's group
        // click handling runs.
        IntConsumer click = group -> groups.performItemClick(null,
                groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        click.accept(0);
        click.accept(1);
        // Groups 0, 1 and 3 expand to show their text; this is checked at the end.
        click.accept(3);
        click.accept(2); // no browser
        assertEquals(main.getString(R.string.error_msg), ShadowToast.getTextOfLatestToast());
        // Registering an activity for the policy address makes the VIEW intent resolvable, so the
        // next click starts it instead of showing the error toast.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy")), browser);
        click.accept(2);
        assertEquals("https://privacy.example/privacy-policy", shadowOf(main).getNextStartedActivity().getDataString());
        // Group 4 shares the store link through a chooser, with the app's package in EXTRA_TEXT;
        // group 5 opens a developer page by market URI.
        click.accept(4);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click.accept(5);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://developer?id="));
        // Clicking the link groups leaves the expanded groups expanded.
        assertTrue(groups.isGroupExpanded(0) && groups.isGroupExpanded(1) && groups.isGroupExpanded(3));
        assertEquals(main.getString(R.string.how_to_set_wallpaper), groups.getExpandableListAdapter().getChild(0, 0));
        assertTrue(groups.getExpandableListAdapter().getChild(3, 0).toString().startsWith(main.getString(R.string.wallpaper_licence_1)));
    }

    @Test
    public void recreatedMainKeepsOpenMenuThatCanStillBeHidden() {
        // Recreation must bring back the open menu fragment and its open-state icon, and one tap
        // must still close it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.imgMenu).performClick();
        shadowOf(getMainLooper()).idle();
        MainActivity main = controller.recreate().get();
        assertTrue(main.isMenuShown());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.menuContainer) instanceof MenuFragment);
        ImageView icon = main.findViewById(R.id.imgMenu);
        assertEquals(2131165322, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.isMenuShown());
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.menuContainer)).getChildCount());
        assertEquals(R.drawable.ic_menu, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
