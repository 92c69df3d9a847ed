/*
 * Shows a scrolling grid of bundled wallpaper drawables with ad rows mixed in, and opens
 * OptionActivity for the chosen one. onCreate sets up the toolbar, a native ad, the list and the
 * menu, and onResume may load the activity's own interstitial. The static accessors let other
 * code, such as the listeners built with this activity, read and set the selected wallpaper, its
 * row and the progress flag, and show the progress bar or the interstitial. While the progress bar
 * is shown the window ignores touches, and openOptionActivity lets touches through again before it
 * starts the next screen.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolin.horsewallpaperfreedownload.adapter.WallpaperAdapter;
import com.lannolin.horsewallpaperfreedownload.utils.AppHelper;
import com.lannolin.horsewallpaperfreedownload.utils.NativeAdHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends MenuHostActivity {
    private  int imageWidth;
    /**
     * Number of drawables named wallpaper_1 up to wallpaper_N that setupRecyclerView loads.
     */
    private  final int wallpaperCount = 20;
    private  final String TAG = "MainActivity";
    private  WallpaperAdapter.WallpaperViewHolder selectedViewHolder;
    private  WallpaperResource selectedWallpaper;
    /**
     * Set true by showWallpaperProgress and changed otherwise only through setProgressShown.
     */
    private  boolean progressShown;
    private  Context mContext;
    private WallpaperAdapter wallpaperListAdapter;
    /**
     * Created on first use by findCachedView and maps view ids to the views found for them.
     */
    private  HashMap viewCache;
    /**
     * Built with this activity as its context when the object is created, before onCreate runs.
     * onCreate sets its ad unit id, and loadAds requests ads for it and listens to it.
     */
    private  final InterstitialAd interstitialAd = new InterstitialAd(this);

    /**
     * Static accessors take the activity as an argument so that code outside the class can reach
     * its private fields and methods.
     */
    public static final WallpaperAdapter.WallpaperViewHolder getSelectedViewHolder(MainActivity activity) {
        return activity.selectedViewHolder;
    }

    public static final InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    public static final WallpaperResource getSelectedWallpaper(MainActivity activity) {
        return activity.selectedWallpaper;
    }

    public static final String getTag(MainActivity activity) {
        return activity.TAG;
    }

    public static final boolean isProgressShown(MainActivity activity) {
        return activity.progressShown;
    }

    public static final WallpaperAdapter getWallpaperListAdapter(MainActivity activity) {
        return activity.wallpaperListAdapter;
    }

    public static final void showInterstitial(MainActivity activity) {
        activity.showInterstitial();
    }

    public static final void showWallpaperProgress(MainActivity activity) {
        activity.showWallpaperProgress();
    }

    /**
     * These setters overwrite the field without any check, so null is accepted.
     */
    public static final void setSelectedViewHolder(MainActivity activity, WallpaperAdapter.WallpaperViewHolder viewHolder) {
        activity.selectedViewHolder = viewHolder;
    }

    public static final void setSelectedWallpaper(MainActivity activity, WallpaperResource wallpaper) {
        activity.selectedWallpaper = wallpaper;
    }

    public static final void setProgressShown(MainActivity activity, boolean shown) {
        activity.progressShown = shown;
    }

    @Override
    protected  void onCreate(Bundle savedinstancestate){
        super.onCreate(savedinstancestate);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Acts on the app-wide interstitial only when it exists and isLoaded() returns true.
        InterstitialAd iAd = BaseApplication.companion.getInterstitialAd();
        if (iAd != null) {
            if (iAd.isLoaded()) {
                iAd.show();
            }
        }
        setSupportActionBar((Toolbar)findCachedView(R.id.toolbar));
        // The ad unit id has to be set before loadAd is called, which happens in loadAds from
        // onResume, after onCreate.
        InterstitialAd interstitial = this.interstitialAd;
        String adUnitId = this.getString(R.string.interstitial_ad_id);
        interstitial.setAdUnitId(adUnitId);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // The native ad is drawn into the adPlaceholder frame, which is found through the view
        // cache.
        NativeAdHelper.Companion.showNativeAd(this, (FrameLayout)this.findCachedView(R.id.adPlaceholder));
        // Setting RecyclerView
        setupRecyclerView();
        ((ImageView)this.findCachedView(R.id.imgMenu)).setOnClickListener(new MenuClickListener(this));
        initMenu();
        setupMenu();
    }


    @Override
    protected  void onResume() {
        super.onResume();
        // The interstitial is loaded only while the app-wide native ad count is below 3. For
        // example, a count of 2 loads it and a count of 3 skips it.
        if (BaseApplication.companion.getNativeAdCount() < 3) {
            this.loadAds();
        }

    }

    @Override
    public  void onBackPressed() {
        super.onBackPressed();
        BaseApplication.companion.getNativeAdsList();
    }

    private  void loadAds() {
        boolean connected = AppHelper.INSTANCE.isNetworkConnected(this.mContext);
        // Requests a new ad only when the network is connected and both isLoaded() and isLoading() are false.
        if (connected && !this.interstitialAd.isLoaded() && !this.interstitialAd.isLoading()) {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            this.interstitialAd.loadAd(adRequest);
        }

        // The listener is replaced on every call, even when no new request was made above.
        this.interstitialAd.setAdListener(new MainAdListener(this));
    }

    private  void setupRecyclerView() {
        ArrayList wallpaperList = new ArrayList();
        // i counts from 1 to wallpaperCount inclusive. The check compares the old i before it is
        // incremented, so the last pass runs with i=20 and 20 items are added.
        int i = 1;
        int lastIndex = this.wallpaperCount;
        if (i <= lastIndex) {
            do {
                // getIdentifier returns 0 when no drawable has that name, so a gap in the
                // numbering gives a WallpaperResource with id 0.
                int resId = this.getResources().getIdentifier("wallpaper_" + i, "drawable", this.getPackageName());
                wallpaperList.add(new WallpaperResource(resId));
            } while(i++ != lastIndex);
        }

        // The order of the two inserts matters. After the first insert the list holds 21 items, so
        // index 13 already counts the first ad. The result has wallpapers 1-4 at 0-3, an ad at 4,
        // wallpapers 5-12 at 5-12, an ad at 13 and wallpapers 13-20 at 14-21, which is 22 items in
        // all.
        wallpaperList.add(4, new WallpaperAdapter.AdItem());
        wallpaperList.add(13, new WallpaperAdapter.AdItem());
        // Each image gets half the screen width, for example 540 for a 1080 px screen. This is the
        // same whatever span count is chosen below.
        this.imageWidth = AppHelper.INSTANCE.getScreenWidth(this.mContext) / 2;
        Context context = this.mContext;
        ArrayList items = wallpaperList;
        int width = this.imageWidth;
        RecyclerItemClickListener listener = new RecyclerItemClickListener(this);
        this.wallpaperListAdapter = new WallpaperAdapter(context, items, width, listener);

        int spanCount;
        // When the isTablet resource is true the grid has two columns, and otherwise it has one.
        if(this.getResources().getBoolean(R.bool.isTablet)) {
            spanCount = 2;
        } else {
            spanCount = 1;
        }

        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(10);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(wallpaperListAdapter);
    }

    private  void showInterstitial() {
        interstitialAd.show();
    }

    private  void showWallpaperProgress(){
        progressShown = true;
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the wallpaper waits, so
        // no other row can be tapped. openOptionActivity clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        ProgressBar pbWallpaper = (ProgressBar)this.findCachedView(R.id.progressBar);
        pbWallpaper.setVisibility(View.VISIBLE);
    }

    public final void openOptionActivity( WallpaperResource wallpaper,WallpaperAdapter.WallpaperViewHolder viewHolder){
        // Every wait for the interstitial ends here: the list takes touches again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Stays null when no row is given, which sends the start down the plain startActivity path
        // below.
        ImageView sharedElement_thumb = null;
        if(viewHolder != null){
            sharedElement_thumb = viewHolder.getThumbnail();
        }
        Context context = this.mContext;

        Intent baseIntent = new Intent(context, OptionActivity.class);
        // CLEAR_TOP closes any activities above an existing OptionActivity in the task instead of
        // stacking another copy.
        Intent intent = baseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String imageId = AppHelper.INSTANCE.getImageResourceId();
        // The value stays a boxed Integer, so a null wallpaper stores a null extra and does not
        // fail on unboxing.
        Integer extraImageId = wallpaper != null ? Integer.valueOf(wallpaper.getResId()) : null;
        intent.putExtra(imageId, extraImageId);
        // Scene transition animations need API 21 and a row to animate from. Otherwise the activity
        // starts without the shared element.
        if(Build.VERSION.SDK_INT >= 21 && sharedElement_thumb != null){
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, sharedElement_thumb, this.getString(R.string.simple_activity_transition));
            this.startActivity(intent,options.toBundle());
        } else {
            this.startActivity(intent);
        }
    }

    /**
     * Returns the view for an id and calls findViewById only on a cache miss. The map is created
     * on first use.
     */
    public View findCachedView(int i){
        if(this.viewCache == null){
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        // A null result is stored too, but get still returns null for it, so that id is looked up
        // again on every call.
        if(view == null){
            view = this.findViewById(i);
            this.viewCache.put(i, view);
            return view;
        }
        return view;
    }
}
