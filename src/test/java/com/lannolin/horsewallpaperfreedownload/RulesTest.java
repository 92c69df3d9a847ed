/*
 * Robolectric checks of several small app rules. EuChecker decides whether a user is in the EU,
 * either from the JVM default time zone or from a country code. NativeAdHelper gives a text for
 * each ad error code. AdFetcher fills native ad rows while a load is pending, cached or failing.
 * OptionActivity.checkUserRated reads a rating flag. euIn changes the JVM-wide default zone, and
 * restoreZone puts it back after every test so later tests still see the original zone.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannolin.horsewallpaperfreedownload.utils.EuChecker;
import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Read when the test instance is built, before any euIn call, so it holds the zone in force
     * before this test changed anything.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    private boolean euIn(String zone) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        return EuChecker.INSTANCE.isEuUser(context);
    }

    @Test
    public void euRules() {
        assertTrue(euIn("Europe/Paris"));
        assertFalse(euIn("America/New_York"));
        assertFalse(euIn("UTC"));
        assertFalse(euIn("GMT"));
        // Country codes are matched regardless of case ("fr", "De"). Only two-letter codes count:
        // "FRA" and the empty string are both rejected.
        assertTrue(EuChecker.INSTANCE.isEuCountryCode("fr"));
        assertTrue(EuChecker.INSTANCE.isEuCountryCode("De"));
        assertFalse(EuChecker.INSTANCE.isEuCountryCode("US"));
        assertFalse(EuChecker.INSTANCE.isEuCountryCode("FRA"));
        assertFalse(EuChecker.INSTANCE.isEuCountryCode(""));
    }

    @Test
    public void adErrorMessages() {
        // Codes 0 to 3 are the same values as the AdRequest ERROR_CODE constants; any other code,
        // such as 42, gives the unknown-error text.
        assertEquals("Ads: Internal error", NativeAdHelper.Companion.getErrorMessage(0));
        assertEquals("Ads: Invalid request", NativeAdHelper.Companion.getErrorMessage(1));
        assertEquals("Ads: Network error", NativeAdHelper.Companion.getErrorMessage(2));
        assertEquals("Ads: No fill", NativeAdHelper.Companion.getErrorMessage(3));
        assertEquals("Ads: Unknown error", NativeAdHelper.Companion.getErrorMessage(42));
    }

    /** Ad rows as WallpaperAdapter makes them: list_item_ad, hidden until an ad fills them. */
    private NativeAdViewHolder adRow() {
        // Inflated without a parent and hidden, so that a VISIBLE row later can only mean an ad
        // was put into it.
        NativeAdViewHolder holder = new NativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_ad, null));
        holder.itemView.setVisibility(View.GONE);
        return holder;
    }

    private static String headline(NativeAdViewHolder holder) {
        return ((TextView) holder.itemView.findViewById(R.id.unified_ad_headline)).getText().toString();
    }

    @Test
    public void adFetcherBusyLoaderAndCachedAd() {
        AdFetcher fetcher = new AdFetcher(context.getString(R.string.native_ad_id));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NativeAdViewHolder first = adRow(), second = adRow();
        fetcher.loadAd(context, first);
        // A second request here would fail offline and hide the newest row again.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The first load is still waiting on the main looper when this call is made.
        fetcher.loadAd(context, second);
        shadowOf(getMainLooper()).idle();
        // After the looper runs, the single pending result fills only the newest row. first stays
        // hidden even though it was asked first, and "Ad" is the fixed headline
        // UnifiedNativeAd.getHeadline returns.
        assertEquals(View.GONE, first.itemView.getVisibility());
        assertEquals(View.VISIBLE, second.itemView.getVisibility());
        assertEquals("Ad", headline(second));

        // Cached ad shown at once; the offline refresh then fails and hides the row.
        NativeAdViewHolder third = adRow();
        fetcher.loadAd(context, third);
        assertEquals(View.VISIBLE, third.itemView.getVisibility());
        assertEquals("Ad", headline(third));
        shadowOf(getMainLooper()).idle();
        // Idling delivers the failed offline refresh, which hides third even though it had been
        // shown from the cache.
        assertEquals(View.GONE, third.itemView.getVisibility());

        // The failure kept the cached ad.
        NativeAdViewHolder fourth = adRow();
        fetcher.loadAd(context, fourth);
        assertEquals(View.VISIBLE, fourth.itemView.getVisibility());
        assertEquals("Ad", headline(fourth));
    }

    @Test
    public void rateFlag() {
        Intent intent = new Intent(context, OptionActivity.class).putExtra("imageResourceID", R.drawable.wallpaper_1);
        OptionActivity activity = Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
        SharedPrefs prefs = SharedPrefs.instance;
        // No value under the rate key reads as not rated, 0 also reads as not rated, and only
        // after 1 is stored does checkUserRated return true.
        assertFalse(OptionActivity.checkUserRated(activity));
        prefs.putInt2(activity, prefs.getRateKey(), 0, "userRate");
        assertFalse(OptionActivity.checkUserRated(activity));
        prefs.putInt2(activity, prefs.getRateKey(), 1, "userRate");
        assertTrue(OptionActivity.checkUserRated(activity));
    }
}
