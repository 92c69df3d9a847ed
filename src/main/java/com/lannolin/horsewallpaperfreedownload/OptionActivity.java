/*
 * Previews one bundled drawable in a crop view and applies it either as the device wallpaper or as
 * a contact's photo. onCreate picks the drawable id, then initViews decodes it, wires the option
 * buttons and starts in framing mode 1; the listener classes change modes and start actions
 * through the static accessors. The wallpaper path shows a progress overlay and runs
 * WallpaperSetTask, which can use createWallpaperBitmap to draw the image at a target size. The
 * contact path opens the system contact picker; its result is scaled to the provider's photo size,
 * JPEG-encoded and written into the contact's photo data row. Both bitmap fields belong to this
 * activity and are recycled in onDestroy.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;
import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;
import com.crashlytics.android.Crashlytics;
import com.isseiaoki.simplecropview.CropImageView;

import permissions.dispatcher.PermissionRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * The listener, task and runnable classes are built with this activity and reach its private state
 * only through the public static accessors below.
 */
public final class OptionActivity extends MenuHostActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Only a successful return from the contact picker is handled; any other request or result
        // code is ignored after the superclass call.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_CONTACT) {
            Uri result = imageReturnedIntent != null ? imageReturnedIntent.getData() : null;
            // If the picker returned no data, contactId stays null and is still passed on to the
            // lookup.
            String contactId = result != null ? result.getLastPathSegment() : null;
            int dim = getDisplayMaxDimension();
            ByteArrayOutputStream photoOut = new ByteArrayOutputStream();
            // The full decoded wallpaper is scaled, not the crop frame, and both bounds are dim,
            // so the result is square. For example, 1080x1920 with dim 720 scales by 720/1080
            // across and 720/1920 down, giving 720x720 with its aspect ratio changed.
            croppedBitmap = scaleBitmap(wallpaperBitmap, dim, dim);
            // If scaling yields null, the stream stays empty and saveContactPhoto still runs with
            // zero bytes.
            if (croppedBitmap != null) {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, photoOut);
            }
            saveContactPhoto(contactId, photoOut);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open menu; the activity finishes only when no menu
        // is shown.
        if (isMenuShown()) {
            hideMenu();
        } else {
            goBack();
        }
    }

    /**
     * Links pickContact's startActivityForResult to the check in onActivityResult.
     */
    private static final int REQUEST_PICK_CONTACT = 4;
    /**
     * Current framing mode, set by applyMode: 1 shows the whole image, 2 uses a square frame and 3
     * uses a frame with the screen's aspect ratio.
     */
    private int mode = 1;
    /**
     * Drawable decoded in initViews. It is saved in onSaveInstanceState so a recreated activity
     * shows the same image.
     */
    private int wallpaperResId;
    private WallpaperManager wallpaperManager;
    /**
     * Full-size decode of wallpaperResId. It is shown in the crop view and is the source for the
     * contact photo.
     */
    private Bitmap wallpaperBitmap;
    /**
     * Holds the last scaled contact photo. It is replaced on each picker result.
     */
    private Bitmap croppedBitmap;
    /**
     * Set in initViews from AppHelper. Mode 3 uses screenWidth:screenHeight as its crop ratio.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Points at this activity. It is assigned in onCreate before initViews, which needs it for the
     * network check and WallpaperManager.
     */
    private Context context;
    public static final Companion companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_layout);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Must precede initViews because that method reads context.
        context = this;
        initMenu();
        // A restored state wins over the launching intent. Without either value, the id of the
        // drawable named wallpaper_1 is used. getIdentifier returns 0 if no such drawable exists.
        if (savedInstanceState != null) {
            wallpaperResId = savedInstanceState.getInt(AppHelper.INSTANCE.getImageResourceId());
        } else {
            wallpaperResId = getIntent().getIntExtra(AppHelper.INSTANCE.getImageResourceId(),
                    getResources().getIdentifier("wallpaper_1", "drawable", getPackageName()));
        }

        NativeAdHelper.Companion adHelper = NativeAdHelper.Companion;
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.adPlaceholder);
        // The ad is requested before initViews, which may then hide the same placeholder when
        // there is no network.
        adHelper.showNativeAd(this, frameLayout);
        initViews();
    }

    public final int getScreenHeight() {
        return screenHeight;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    @Override
    protected void onDestroy() {
        // recycle releases the pixel memory right away. Any view still drawing these bitmaps must
        // be gone by then, which holds once the activity is being destroyed.
        if (wallpaperBitmap != null) {
            wallpaperBitmap.recycle();
        }

        if (croppedBitmap != null) {
            croppedBitmap.recycle();
        }

        super.onDestroy();
    }

    // Largest contact photo size supported by the contacts provider.
    private final int getDisplayMaxDimension() {
        int dim;
        // On API 14 and later, the provider's single row gives display_max_dim. Older versions use
        // a fixed 96 pixels.
        if (Build.VERSION.SDK_INT >= 14) {
            Uri uri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
            String[] columns = new String[]{"display_max_dim"};
            ContentResolver cr = getContentResolver();
            Cursor cursor = cr != null ? cr
                    .query(uri, columns, null, null, null) : null;

            try {
                cursor.moveToFirst();
                dim = cursor.getInt(0);
            } finally {
                cursor.close();
            }
        } else {
            dim = 96;
        }

        return dim;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String[] permissions
            , int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results, together with this activity, to the shared
        // permission handler.
        PermissionHelpersKt.handlePermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The id is written before the superclass call so it is part of the bundle that gets
        // saved.
        outState.putInt(AppHelper.INSTANCE.getImageResourceId(), wallpaperResId);
        super.onSaveInstanceState(outState);
    }

    /**
     * The four storage callbacks only show toasts. Both denial variants show one message, and both
     * never-ask-again variants show another.
     */
    public final void onStoragePermissionDenied() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
    }

    public final void onStoragePermissionNeverAskAgain() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show();
    }

    public final void onStorageDeniedRetry() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
    }

    public final void onStorageNeverAskAgainRetry() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show();
    }

    public final void startWallpaperLoading() {
        // The name refers to loading, but the call shows the progress overlay and starts the
        // wallpaper task.
        showWallpaperProgress();
    }

    public final void pickContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType("vnd.android.cursor.dir/contact");
        // When no installed app can handle a contact pick, nothing is started and the user gets no
        // feedback.
        if (contactPickerIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(contactPickerIntent, REQUEST_PICK_CONTACT);
        }
    }

    /**
     * The static accessors from here on exist so the helper classes can read or change this
     * activity's private fields and methods.
     */
    public static final Context getContext(OptionActivity activity) {
        return activity.context;
    }

    public static final int getMode(OptionActivity activity) {
        return activity.mode;
    }

    public static final Bitmap getWallpaperBitmap(OptionActivity activity) {
        return activity.wallpaperBitmap;
    }

    public static final WallpaperManager getWallpaperManager(OptionActivity activity) {
        return activity.wallpaperManager;
    }

    public static final boolean checkUserRated(OptionActivity activity) {
        return activity.isUserRated();
    }

    private final void goBack() {
        finish();
    }

    private final void initViews() {
        // Each control gets a listener built around this activity. Those listeners choose the mode
        // or action through setMode, startWallpaperLoading and pickContact.
        ImageView imgMenu = (ImageView) findCachedView(R.id.imgMenu);
        imgMenu.setOnClickListener(new MenuToggleClickListener(this));
        Button setAsContact = (Button) findCachedView(R.id.setAsContact);
        setAsContact.setOnClickListener(new FirstOptionClickListener(this));
        Button setAsWallpaper = (Button) findCachedView(R.id.setAsWallpaper);
        setAsWallpaper.setOnClickListener(new SecondOptionClickListener(this));
        ImageView entire = (ImageView) findCachedView(R.id.entire);
        entire.setOnClickListener(new EntireWallpaperClickListener(this));
        ImageView fit = (ImageView) findCachedView(R.id.fit);
        fit.setOnClickListener(new CropWallpaperClickListener(this));
        ImageView scroll = (ImageView) findCachedView(R.id.scroll);
        scroll.setOnClickListener(new HomeWallpaperClickListener(this));

        AppHelper appHelper = AppHelper.INSTANCE;
        if (!appHelper.isNetworkConnected(context)) {
            FrameLayout adPlaceholder = (FrameLayout) findCachedView(R.id.adPlaceholder);
            adPlaceholder.setVisibility(View.GONE);
        }

        // The manager and screen sizes are set before applyMode, because mode 3 reads screenWidth
        // and screenHeight.
        wallpaperManager = WallpaperManager.getInstance(context);
        screenWidth = AppHelper.INSTANCE.getScreenWidth(context);
        screenHeight = AppHelper.INSTANCE.getScreenHeight(context);
        ConstraintLayout wallpaperprogress = (ConstraintLayout) findCachedView(R.id.wallpaperprogress);
        wallpaperprogress.setVisibility(View.GONE);
        Resources resources = getResources();
        // The decode happens at the drawable's full resolution on the main thread.
        wallpaperBitmap = BitmapFactory.decodeResource(resources, wallpaperResId);
        CropImageView wallpaperView = (CropImageView) findCachedView(R.id.wallpaperView);
        wallpaperView.setImageBitmap(wallpaperBitmap);
        // applyMode(1) runs last, so every start or recreation begins in whole-image mode with its
        // icon highlighted.
        setupMenu();
        applyMode(1);
    }

    /**
     * mode is stored first, so a value outside 1 to 3 is recorded but changes no icons and no crop
     * settings. Each case highlights one icon and sets the other two to their normal images before
     * it configures the crop view.
     */
    private final void applyMode(int newMode) {
        mode = newMode;
        switch (newMode) {
            // Whole image: handles are hidden and FIT_IMAGE makes the frame match the image, so
            // there is nothing to drag.
            case 1:
                ImageView entire = (ImageView) findCachedView(R.id.entire);
                entire.setImageResource(R.drawable.entire_select);
                ImageView scroll = (ImageView) findCachedView(R.id.scroll);
                scroll.setImageResource(R.drawable.scroll_normal);
                ImageView fit = (ImageView) findCachedView(R.id.fit);
                fit.setImageResource(R.drawable.fit_normal);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setInitialFrameScale(1.0F);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setHandleShowMode(CropImageView.ShowMode.NOT_SHOW);
                CropImageView wallpaperView = (CropImageView) findCachedView(R.id.wallpaperView);
                wallpaperView.setEnabled(true);
                ((CropImageView) this.findCachedView(R.id.wallpaperView))
                        .setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            // Square frame with handles always visible and a minimum size of 200 dp.
            case 2:
                entire = (ImageView) findCachedView(R.id.entire);
                entire.setImageResource(R.drawable.entire_normal);
                scroll = (ImageView) findCachedView(R.id.scroll);
                scroll.setImageResource(R.drawable.scroll_select);
                fit = (ImageView) findCachedView(R.id.fit);
                fit.setImageResource(R.drawable.fit_normal);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setInitialFrameScale(1.0F);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setMinFrameSizeInDp(200);
                wallpaperView = (CropImageView) findCachedView(R.id.wallpaperView);
                wallpaperView.setEnabled(true);
                ((CropImageView) this.findCachedView(R.id
                        .wallpaperView)).setCropMode(CropImageView.CropMode.SQUARE);
                break;
            // Frame locked to the screen ratio. For example, a 1080x1920 screen gives a 9:16
            // frame, with a minimum size of 100 dp. As the last case it needs no break.
            case 3:
                entire = (ImageView) findCachedView(R.id.entire);
                entire.setImageResource(R.drawable.entire_normal);
                scroll = (ImageView) findCachedView(R.id.scroll);
                scroll.setImageResource(R.drawable.scroll_normal);
                fit = (ImageView) findCachedView(R.id.fit);
                fit.setImageResource(R.drawable.fit_select);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setInitialFrameScale(1.0F);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setMinFrameSizeInDp(100);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setCropEnabled(true);
                ((CropImageView) findCachedView(R.id.wallpaperView))
                        .setCustomRatio(screenWidth, screenHeight);
        }

    }

    public static final void setMode(OptionActivity activity, int newMode) {
        activity.applyMode(newMode);
    }

    /**
     * Both rationale callbacks show the same storage rationale dialog.
     */
    public final void onPermissionRationale(PermissionRequest request) {
        showPermissionDialog(R.string.permission_storage_rationale, request);
    }

    public final void onShowRationale(PermissionRequest request) {
        showPermissionDialog(R.string.permission_storage_rationale, request);
    }

    public final void showPermissionDialog(int messageId, PermissionRequest request) {
        (new AlertDialog.Builder(this, R.style.AppDialog))
                .setPositiveButton(R.string.dialog_ok, new ConfirmClickListener(request))
                .setNegativeButton(R.string.not_now, new CancelClickListener(request))
                .setCancelable(false).setMessage(messageId).show();
    }

    private final void showWallpaperProgress() {
        ConstraintLayout wallpaperprogress = (ConstraintLayout) findCachedView(R.id.wallpaperprogress);
        // The overlay is made visible before the task starts, so it already shows while the task
        // runs.
        wallpaperprogress.setVisibility(View.VISIBLE);
        (new WallpaperSetTask(this)).execute();
    }

    private final boolean isUserRated() {
        SharedPrefs preference = SharedPrefs.instance;
        // The stored value is read with a default of 0. Only a stored 1 counts as rated.
        return preference.getInt2(context
                , preference.getRateKey()
                , 0, "userRate") == 1;
    }

    public static final void showRatePrompt(OptionActivity activity) {
        activity.scheduleRatePrompt();
    }

    private final void scheduleRatePrompt() {
        (new Handler()).postDelayed(new RateDialogRunnable(this), 2000L);
    }

    /**
     * A contact has one photo row per raw contact. This method finds the first raw contact and
     * then updates its existing photo row, or inserts one if none exists.
     */
    private final void saveContactPhoto(String contactId
            , ByteArrayOutputStream photoOut) {
        ContentResolver resolver = this.getContentResolver();

        Uri rawContactUri = this
                .findRawContactUri(this, contactId);
        // When no raw contact is found, the failure is only logged and the user gets no toast.
        if (rawContactUri == null) {
            Log.e("rawContactUri", "is null");
        } else {
            int photoRow = -1;
            ContentValues values = new ContentValues();
            // The raw contact id is a parsed long, so concatenating it yields a plain numeric
            // comparison. For example, id 42 gives raw_contact_id == 42 AND
            // mimetype=='vnd.android.cursor.item/photo'.
            String where = "raw_contact_id == " + ContentUris
                    .parseId(rawContactUri) + " AND " + "mimetype" + "==" + "'"
                    + "vnd.android.cursor.item/photo" + "'";
            Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null
                    , where, null, null);

            int idIdx = cursor.getColumnIndexOrThrow("_id");
            // Only the first matching row is used. photoRow stays -1 when the contact has no photo
            // row yet.
            if (cursor.moveToFirst()) {
                photoRow = cursor.getInt(idIdx);
            }

            cursor.close();
            values.put("raw_contact_id", ContentUris.parseId(rawContactUri));
            // For the photo mimetype, data15 is the column that holds the image bytes.
            // is_super_primary marks this row as the contact's primary photo.
            values.put("is_super_primary", 1);
            values.put("data15", photoOut.toByteArray());
            values.put("mimetype", "vnd.android.cursor.item/photo");

            try {
                // -1 works as the no-row marker. A found row is updated by its _id, and otherwise
                // a new data row is inserted.
                if (photoRow >= 0) {
                    resolver.update(ContactsContract.Data.CONTENT_URI, values, "_id = " + photoRow, null);
                } else {
                    resolver.insert(ContactsContract.Data.CONTENT_URI, values);
                }

                Toast.makeText(context, getString(R.string.complete), Toast.LENGTH_SHORT)
                        .show();
                // The rate prompt is scheduled only when no ad is loaded and the user has not
                // rated.
                if (!BaseApplication.companion.isAdsLoaded() && !isUserRated()) {
                    scheduleRatePrompt();
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                Toast.makeText(context, getString(R.string.error_msg), Toast.LENGTH_SHORT)
                        .show();
                e.printStackTrace();
            }

        }
    }

    private final Uri findRawContactUri(Context context
            , String contactId) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null id is bound as a literal null in the selection rather than through a ? argument.
        String selectId = contactId != null ? "contact_id = ?" : "contact_id = null";
        String[] selectArgs = contactId != null ? new String[]{contactId} : null;
        Uri returnUri = null;
        Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id"}
                , selectId, selectArgs, null);

        // Only the first returned raw contact is used, even when the contact combines several of
        // them.
        if (!cursor.isAfterLast()) {
            cursor.moveToFirst();
            long id = cursor.getLong(0);
            // The id is appended as a path segment. For example, 42 gives the RawContacts content
            // URI followed by /42, which ContentUris.parseId later reads back.
            returnUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendPath("" + id).build();
        }

        cursor.close();
        return returnUri;
    }

    private final Bitmap scaleBitmap(Bitmap bm
            , int maxWidth, int maxHeight) {
        int bmOriginalWidth = bm.getWidth();
        int bmOriginalHeight = bm.getHeight();
        Matrix matrix = new Matrix();
        // The horizontal factor uses maxHeight and the vertical one uses maxWidth. With equal
        // bounds, as in onActivityResult, both sides reach exactly that size.
        matrix.postScale((float) maxHeight / bmOriginalWidth, (float) maxWidth / bmOriginalHeight);
        Bitmap croppedBitmap = Bitmap
                .createBitmap(bm, 0, 0, bmOriginalWidth
                        , bmOriginalHeight, matrix, false);
        return croppedBitmap;
    }

    /**
     * Created on first use in findCachedView.
     */
    private HashMap<Integer, View> viewCache;

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        // A lookup that finds nothing stores null, so the next call for that id searches the
        // layout again.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public final Bitmap createWallpaperBitmap(Bitmap bitmap
            , int width, int height, String scalling) {
        Bitmap mBackgroundImage = null;

        try {
            // RGB_565 has no alpha channel and uses 2 bytes per pixel. Areas the image does not
            // cover stay at the new bitmap's initial fill.
            mBackgroundImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // A null bitmap gives sizes of 1 so the scale math below cannot divide by zero. The
            // null check further down then throws.
            float imagewidth = bitmap != null ? (float) bitmap.getWidth() : 1.0F;
            float imageheight = bitmap != null ? (float) bitmap.getHeight() : 1.0F;
            Log.w("imageabc_height = ", "" + imageheight);
            Log.w("imageabc_width = ", "" + imagewidth);
            if (mBackgroundImage == null) {
                throw new Exception("Background was null");
            }

            Canvas cavas = new Canvas(mBackgroundImage);
            Matrix matrix = new Matrix();
            float scaleParam;
            // "entire": scale to the target width and center vertically
            if ("entire".equals(scalling)) {
                scaleParam = width / imagewidth;
                matrix.postTranslate(0.0F, (height - imageheight * scaleParam) / 2.0F);
                // preScale after postTranslate applies the scale first and the shift second. For
                // example, a 1000x1000 image in 1080x1920 gets scale 1.08 and a shift of (1920 -
                // 1080) / 2 = 420 down.
                matrix.preScale(scaleParam, scaleParam);
            }

            // "fit": scale to the target height and center horizontally
            if ("fit".equals(scalling)) {
                scaleParam = height / imageheight;
                // The same image in 1080x1920 gets scale 1.92 and a shift of (1080 - 1920) / 2 =
                // -420, so equal strips are cut from the left and right. Any other scalling value
                // leaves the matrix at identity and draws the image unscaled at the top-left.
                matrix.postTranslate((width - imagewidth * scaleParam) / 2.0F, 0.0F);
                matrix.preScale(scaleParam, scaleParam);
            }

            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            if (bitmap == null) {
                throw new Exception("bitmap was null");
            }

            cavas.drawBitmap(bitmap, matrix, paint);
            Log.w("imagecanvas_height = ", "" + mBackgroundImage.getHeight());
            Log.w("imagecanvas_width = ", "" + mBackgroundImage.getWidth());
        } catch (Exception e) {
            Crashlytics.logException(e);
            // The error toast goes through runOnUiThread so it also works when this method runs on
            // a background thread. The bitmap is still returned, blank or partly drawn, or null if
            // it could not be created.
            this.runOnUiThread(new ShowErrorToastRunnable(this));
        }

        return mBackgroundImage;
    }

    /**
     * Has no members. Its private constructor leaves the static companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
