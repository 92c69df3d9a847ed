package android.app.wallpaper;

/**
 * Host fix for Robolectric 4.18.1 at SDK 35: its ShadowWallpaperManager holds fields of this API 36
 * type, which android-all 15 lacks, so WallpaperManager.getInstance fails without it. Empty on purpose.
 */
public final class WallpaperDescription {
}
