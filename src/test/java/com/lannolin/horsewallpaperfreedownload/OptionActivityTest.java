/*
 * Exercises OptionActivity opened for wallpaper_3, the same way a list tap opens it. It covers the
 * three preview modes and their crops, setting the wallpaper through a background task, writing
 * the image as a contact photo, the rating dialog after a set, and state kept across recreation.
 * NATIVE graphics mode gives bitmaps real pixels, so they can be compared and decoded. Ads are
 * cleared first because they live on the application's static companion.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import host.contacts.ContactsProviderStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionActivityTest {
    private ActivityController<OptionActivity> controller;
    private OptionActivity a;

    @Before
    public void setUp() {
        BaseApplication.companion.clearAds();
        // the intent MainActivity.openOptionActivity builds for a tapped row
        controller = Robolectric.buildActivity(OptionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OptionActivity.class).putExtra("imageResourceID", R.drawable.wallpaper_3)).setup();
        a = controller.get();
    }

    // Taps setAsWallpaper and waits (bounded) for WallpaperSetTask, which runs on a real background thread.
    private void setWallpaper() throws InterruptedException {
        View progress = a.findViewById(R.id.wallpaperprogress);
        a.findViewById(R.id.setAsWallpaper).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Up to 400 rounds of 25 ms, about 10 s in all. Each round idles the main looper so the
        // task's completion posted there can run and hide the progress view.
        for (int i = 0; i < 400 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        // Still VISIBLE here means the task did not finish within the bound.
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void previewModesCropPerModeAndMarkTheSelectedIcon() {
        int[] icons = {R.id.entire, R.id.scroll, R.id.fit};
        int[] selected = {R.drawable.entire_select, R.drawable.scroll_select, R.drawable.fit_select};
        int[] normal = {R.drawable.entire_normal, R.drawable.scroll_normal, R.drawable.fit_normal};
        CropImageView view = a.findViewById(R.id.wallpaperView);
        Bitmap full = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Expected width/height for each mode: entire keeps the bitmap's own ratio, scroll is
        // square, and fit matches the screen.
        double[] ratio = {(double) full.getWidth() / full.getHeight(), 1.0,
                (double) a.getScreenWidth() / a.getScreenHeight()};
        // Visits fit first, then entire and scroll, so each click moves the selection away from a
        // different icon.
        for (int c : new int[]{2, 0, 1}) {
            a.findViewById(icons[c]).performClick();
            for (int i = 0; i < 3; i++) {
                ImageView icon = a.findViewById(icons[i]);
                assertEquals(i == c ? selected[i] : normal[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            Bitmap crop = view.getCroppedBitmap();
            // Entire mode crops nothing: the result equals the full bitmap pixel for pixel.
            if (c == 0) assertTrue(crop.sameAs(full));
            // The 0.01 tolerance absorbs rounding of crop sizes to whole pixels.
            assertEquals("mode of icon " + c, ratio[c], (double) crop.getWidth() / crop.getHeight(), 0.01);
        }
    }

    @Test
    public void setWallpaperGivesTheModeBitmapToWallpaperManagerThenPromptsRating() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        a.findViewById(R.id.scroll).performClick();
        setWallpaper();
        assertEquals(a.getString(R.string.toast_wallpaper_set), ShadowToast.getTextOfLatestToast());
        Bitmap set = shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Scroll mode sets a square bitmap whose side is the screen height.
        assertEquals(a.getScreenHeight(), set.getWidth());
        assertEquals(a.getScreenHeight(), set.getHeight());
        // The rating dialog comes 2 s after the set: none at 1.9 s, and one after 0.1 s more.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.rate_title), ((TextView) d.findViewById(R.id.dialogText)).getText().toString());
    }

    @Test
    public void setAsContactWritesTheScaledJpegIntoTheContactsPhotoRow() {
        // Registers a ContentProvider under the com.android.contacts authority so the activity's
        // writes land in a table the test can query.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, "com.android.contacts");
        ContentResolver cr = a.getContentResolver();
        ContentValues contact = new ContentValues();
        // A raw contact linked to contact 7, the id the picked URI points to below.
        contact.put("contact_id", 7);
        long rawId = ContentUris.parseId(cr.insert(ContactsContract.RawContacts.CONTENT_URI, contact));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        a.findViewById(R.id.setAsContact).performClick();
        // With no activity registered for the pick intent, the tap starts nothing.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "host.contacts";
        picker.activityInfo.name = "host.contacts.Picker";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType("vnd.android.cursor.dir/contact"), picker);
        Uri picked = Uri.parse("content://com.android.contacts/contacts/7");
        // Run 0 returns no data URI, which gives no row and no toast. Runs 1 and 2 pick contact 7,
        // and each adds a toast. The count staying at one row with _id 1 shows the second write
        // replaces the photo instead of adding a row.
        for (int run = 0; run < 3; run++) {
            a.findViewById(R.id.setAsContact).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(run == 0 ? null : picked));
            assertEquals(run, ShadowToast.shownToastCount());
            Cursor c = cr.query(ContactsContract.Data.CONTENT_URI, null, null, null, null);
            assertEquals(run == 0 ? 0 : 1, c.getCount());
            if (run > 0) {
                c.moveToFirst();
                assertEquals(a.getString(R.string.complete), ShadowToast.getTextOfLatestToast());
                assertEquals(1, c.getLong(c.getColumnIndex("_id")));
                assertEquals(rawId, c.getLong(c.getColumnIndex("raw_contact_id")));
                assertEquals("vnd.android.cursor.item/photo", c.getString(c.getColumnIndex("mimetype")));
                byte[] jpeg = c.getBlob(c.getColumnIndex("data15"));
                // The first two bytes are the JPEG start-of-image marker.
                assertEquals((byte) 0xFF, jpeg[0]);
                assertEquals((byte) 0xD8, jpeg[1]);
                Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                // The photo is scaled to a square whose side is the larger display dimension.
                int dim = Math.max(a.getResources().getDisplayMetrics().widthPixels,
                        a.getResources().getDisplayMetrics().heightPixels);
                assertEquals(dim, photo.getWidth());
                assertEquals(dim, photo.getHeight());
            }
            c.close();
        }
    }

    @Test
    public void ratePromptButtonsStoreTheAnswerAndRatedUsersAreNotAskedAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER);
        // The answer is stored in userRate under the key rate; the prefs are cleared each round so
        // the prompt can appear again.
        SharedPreferences prefs = a.getSharedPreferences("userRate", 0);
        int[] buttons = {R.id.btnNotNow, R.id.btnNo, R.id.btnYes};
        // Rounds press Not now, No and Yes in turn. Not now stores nothing, No and Yes store 1,
        // and only Yes opens the store page.
        for (int i = 0; i < 3; i++) {
            BaseApplication.companion.clearAds();
            prefs.edit().clear().commit();
            setWallpaper();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            d.findViewById(buttons[i]).performClick();
            assertFalse(d.isShowing());
            assertEquals(i == 0 ? 0 : 1, prefs.getInt("rate", 0));
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(i == 2 ? "market://details?id=" + a.getPackageName() : null,
                    started == null ? null : started.getDataString());
        }
        // After Yes, rate 1 stays in prefs, so a further set must show no new dialog even after 3
        // s, past the 2 s delay.
        Dialog last = ShadowDialog.getLatestDialog();
        BaseApplication.companion.clearAds();
        setWallpaper();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreationKeepsTheWallpaperAndTheMenuWhichCanStillBeHidden() {
        a.findViewById(R.id.imgMenu).performClick();
        shadowOf(getMainLooper()).idle();
        a = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        ImageView wallpaper = a.findViewById(R.id.wallpaperView);
        assertTrue(((BitmapDrawable) wallpaper.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.wallpaper_3)));
        ImageView menu = a.findViewById(R.id.imgMenu);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.menuContainer) instanceof MenuFragment);
        assertEquals(R.drawable.ic_close, shadowOf(menu.getDrawable()).getCreatedFromResId());
        menu.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(R.drawable.ic_menu, shadowOf(menu.getDrawable()).getCreatedFromResId());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
