/*
 * Builds a wallpaper bitmap for OptionActivity's current mode on a background thread, installs it
 * with WallpaperManager and reports the outcome on the UI thread. doInBackground returns a
 * (success, message) pair. Mode 1 passes the whole source bitmap with screen width and height,
 * mode 2 passes the crop view's selection with screen height twice, and mode 3 passes the
 * selection with width and height; any other mode fails with "image was null". onPostExecute hides
 * the progress overlay, then either shows a success toast and possibly the rate prompt, or logs
 * the message to Crashlytics and shows the error toast.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.crashlytics.android.Crashlytics;
import com.isseiaoki.simplecropview.CropImageView;
import kotlin.Pair;

public final class WallpaperSetTask extends AsyncTask<Object, Integer, Pair<Boolean, String>> {
    final OptionActivity activity;

    public WallpaperSetTask(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Pair<Boolean, String> result) {
        super.onPostExecute(result);
        // Unboxing is safe because each pair built in doInBackground has a literal true or false.
        boolean success = result.getFirst();
        String errMsg = result.getSecond();

        // The progress overlay is hidden on both paths, before any toast.
        ViewGroup wallpaperprogress = (ConstraintLayout) activity.findCachedView(ResourceIds.wallpaperprogress);
        wallpaperprogress.setVisibility(View.GONE);

        if (success) {

            Toast.makeText(OptionActivity.getContext(activity),
                    OptionActivity.getContext(activity).getString(R.string.toast_wallpaper_set),
                    Toast.LENGTH_SHORT).show();

            // Ask to rate app
            if (!BaseApplication.companion.isAdsLoaded() && !OptionActivity.checkUserRated(activity)) {
                OptionActivity.showRatePrompt(activity);
            }

        } else {
            // errMsg can be null when the exception had no localized message; an Exception accepts
            // a null message.
            Crashlytics.logException(new Exception(errMsg));
            Toast.makeText(
                    OptionActivity.getContext(activity),
                    activity.getString(R.string.error_msg),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    protected Pair<Boolean, String> doInBackground(Object... arg) {

        Bitmap bmp;

        // The values 1, 2 and 3 are the ones set by the Entire, Home and Crop wallpaper click
        // listeners.
        switch (OptionActivity.getMode(activity)) {
            case 1: {
                // entire wallpaper
                bmp = activity.createWallpaperBitmap(
                        OptionActivity.getWallpaperBitmap(activity),
                        activity.getScreenWidth(),
                        activity.getScreenHeight(),
                        "entire"
                );
                // The manager is fetched and null-checked before each call, so a missing manager
                // skips that step instead of throwing.
                WallpaperManager offsetManager = OptionActivity.getWallpaperManager(activity);
                if (offsetManager != null) {
                    // Modes 1 and 3 set offset steps and suggest screen-sized dimensions before
                    // installing, while mode 2 leaves both unchanged.
                    offsetManager.setWallpaperOffsetSteps(1f, 1f);
                }
                WallpaperManager dimensionManager = OptionActivity.getWallpaperManager(activity);
                if (dimensionManager != null) {
                    dimensionManager.suggestDesiredDimensions(activity.getScreenWidth(), activity.getScreenHeight());
                }
                break;
            }
            case 2: {
                // home wallpaper
                CropImageView wallpaperView = (CropImageView) activity.findCachedView(ResourceIds.wallpaperView);
                // Both target sizes are the screen height, so a 1080x1920 screen requests 1920 by
                // 1920, wider than the screen.
                bmp = activity.createWallpaperBitmap(
                        wallpaperView.getCroppedBitmap(),
                        activity.getScreenHeight(),
                        activity.getScreenHeight(),
                        ""
                );
                break;
            }
            case 3: {
                // cropped wallpaper
                CropImageView wallpaperView = (CropImageView) activity.findCachedView(ResourceIds.wallpaperView);
                // Same crop source as mode 2, but sized to the screen's width and height.
                bmp = activity.createWallpaperBitmap(
                        wallpaperView.getCroppedBitmap(),
                        activity.getScreenWidth(),
                        activity.getScreenHeight(),
                        ""
                );
                WallpaperManager offsetManager = OptionActivity.getWallpaperManager(activity);
                if (offsetManager != null) {
                    offsetManager.setWallpaperOffsetSteps(1f, 1f);
                }
                WallpaperManager dimensionManager = OptionActivity.getWallpaperManager(activity);
                if (dimensionManager != null) {
                    dimensionManager.suggestDesiredDimensions(activity.getScreenWidth(), activity.getScreenHeight());
                }
                break;
            }
            default:
                // An unknown mode yields no bitmap, which is reported as a failure below.
                bmp = null;
                break;
        }

        // A null from createWallpaperBitmap or from the crop view fails the same way as an unknown
        // mode.
        if (bmp == null) {
            return new Pair<>(false, "image was null");
        }

        Pair<Boolean, String> outcome;
        try {
            WallpaperManager wallpaperManager = OptionActivity.getWallpaperManager(activity);
            // Without a WallpaperManager nothing is installed, yet the pair below still reports
            // success.
            if (wallpaperManager != null) {
                wallpaperManager.setBitmap(bmp);
            }
            outcome = new Pair<>(true, "");
        } catch (Exception e) {
            outcome = new Pair<>(false, e.getLocalizedMessage());
        }
        return outcome;
    }
}
