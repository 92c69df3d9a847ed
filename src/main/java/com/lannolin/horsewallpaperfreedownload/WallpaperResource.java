/*
 * Immutable wrapper around one drawable resource id, which getResId returns.
 */
package com.lannolin.horsewallpaperfreedownload;

public final class WallpaperResource {
    private final int resId;

    public WallpaperResource(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
