/*
 * Fills a RecyclerView from one mixed list. An AdItem entry becomes an ad row, and any other entry
 * must be a WallpaperResource and becomes a thumbnail row. getItemViewType picks the row type from
 * the entry's class, and onCreateViewHolder inflates and sizes the matching row. onBindViewHolder
 * then either hands the ad holder to the shared AdFetcher or sets the wallpaper drawable.
 */
package com.lannolin.horsewallpaperfreedownload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolin.horsewallpaperfreedownload.AdFetcher;
import com.lannolin.horsewallpaperfreedownload.NativeAdViewHolder;
import com.lannolin.horsewallpaperfreedownload.R;
import com.lannolin.horsewallpaperfreedownload.WallpaperResource;

import java.util.ArrayList;

/**
 * Wallpaper rows, and an ad row wherever the list holds an AdItem. Ad rows share one AdFetcher.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_WALLPAPER = 0;
    private static final int TYPE_AD = 1;
    private final Context context;
    /**
     * Raw list mixing WallpaperResource and AdItem entries; the adapter keeps the caller's
     * reference, so changes the owner makes show only after the usual notify calls.
     */
    private final ArrayList items;
    private final int width;
    private final OnWallpaperClickListener listener;
    private final AdFetcher adFetcher;

    public WallpaperAdapter(Context context, ArrayList items, int width, OnWallpaperClickListener listener) {
        this.context = context;
        this.items = items;
        this.width = width;
        this.listener = listener;
        // One fetcher, built from the native_ad_id string, serves every ad row this adapter binds.
        this.adFetcher = new AdFetcher(context.getString(R.string.native_ad_id));
    }

    public final WallpaperResource getItem(int position) {
        // Casts without a check, so a position holding an AdItem throws ClassCastException; use it
        // only where getItemViewType gives TYPE_WALLPAPER.
        return (WallpaperResource) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the entry's class alone; for example, a list with an AdItem at index
        // 4 gives 1 there and 0 everywhere else.
        return items.get(position) instanceof AdItem ? TYPE_AD : TYPE_WALLPAPER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_AD) {
            return new NativeAdViewHolder(inflater.inflate(R.layout.list_item_ad, parent, false));
        }
        WallpaperViewHolder holder = new WallpaperViewHolder(inflater.inflate(R.layout.list_item_wallpaper, parent, false));
        // The thumbnail takes the given width and keeps the drawable's aspect ratio.
        ViewGroup.LayoutParams params = holder.getThumbnail().getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With the width fixed, the height follows the drawable; for example, a 1000x1500 image at
        // width 300 gives a row 450 high.
        holder.getThumbnail().setAdjustViewBounds(true);
        // Attached once, when the holder is created rather than on each bind; ItemClickListener is
        // handed the holder itself, not a position.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, listener));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeAdViewHolder) {
            // Every bind of an ad row, including a rebind of a recycled holder after scrolling,
            // calls loadAd again.
            adFetcher.loadAd(context, (NativeAdViewHolder) holder);
        } else {
            ((WallpaperViewHolder) holder).getThumbnail().setImageResource(getItem(position).getResId());
        }
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;

        WallpaperViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.wallpaperThumbnail);
        }

        public final ImageView getThumbnail() {
            return thumbnail;
        }
    }

    // Marks the list positions that show an ad row
    public static final class AdItem {
    }

    public interface OnWallpaperClickListener {
        void onWallpaperClick(int position);
    }
}
