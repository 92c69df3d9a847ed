/*
 * Gathers stateless helpers that build and launch intents and read device facts: store links, text
 * sharing, network state and screen size. The two page-opening methods first try a market: URI
 * and, if no activity can handle it, launch the web URL built from the same suffix. Every link
 * method reads the private URL prefixes of this singleton. Nothing here changes them, so the
 * methods can be called in any order. Screen height and width share one measuring path and differ
 * only in which coordinate they return.
 */
package com.lannolin.horsewallpaperfreedownload.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.Display
import android.view.WindowManager
import com.lannolin.horsewallpaperfreedownload.R

object AppHelper {

    // these are needed for google play dev profile open
    private val tag = AppHelper::class.java.simpleName
    private var marketUrl = "market://details?id="
    private var webUrl = "http://play.google.com/store/apps/details?id="
    private var marketDeveloperUrl = "market://developer?id="
    private var webDeveloperUrl = "https://play.google.com/store/apps/developer?id="
    private var appTitle = "Example%20Developer%20Studio" //Change this to your developer account name


    /**
     * Always uses the web prefix, so the link opens in a browser; a null package name is
     * concatenated as the text "null".
     */
    fun buildPlayStoreUrl(packageName: String?): String{
        return webUrl + packageName
    }


    fun shareText(subject: String, itemText: String, context: Context?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, itemText)

        // With a null context nothing is started and the call returns quietly; the chooser title
        // comes from the share string resource.
        if (context != null) {
            context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.share)))
        }
    }



    /**
     * If no activity handles the market: intent, startActivity throws ActivityNotFoundException
     * and the catch repeats the launch with the web developer URL. NEW_TASK lets a non-activity
     * context start it.
     */
    fun openDeveloperPage(context: Context?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketDeveloperUrl + appTitle))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        } catch (activityNotFound: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webDeveloperUrl + appTitle))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }



    /**
     * Same two-step fallback as openDeveloperPage, but for a single app's details page keyed by
     * packageName.
     */
    fun openAppPage(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + packageName))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (activityNotFound: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl + packageName))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }



    fun isNetworkConnected(context: Context?): Boolean {
        val cm: ConnectivityManager? = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        // Returns false when the context, the service or the active network is null, so a missing
        // context reads as offline.
        return (activeNetwork?.isConnected) ?: false
    }



    fun getScreenHeight(context: Context): Int {
        val wmgr: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDeviceDisplay: Display = wmgr.defaultDisplay

        val mSize = Point()
        // getSize fills mSize in place; the catch covers runtimes whose Display lacks that method
        // by reading the older width and height getters.
        try {
            mDeviceDisplay.getSize(mSize)

        } catch (e: NoSuchMethodError) {
            // Fallback for platforms without Display.getSize
            mSize.x = mDeviceDisplay.width
            mSize.y = mDeviceDisplay.height
        }

        return mSize.y
    }



    fun getScreenWidth(context: Context): Int {
        val wmgr: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val mDeviceDisplay: Display = wmgr.defaultDisplay

        val mSize = Point()
        try {
            mDeviceDisplay.getSize(mSize)

        } catch (e: NoSuchMethodError) {
            // Fallback for platforms without Display.getSize
            mSize.x = mDeviceDisplay.width
            mSize.y = mDeviceDisplay.height
        }

        return mSize.x
    }


    /**
     * Returns the constant key held in imageResourceId, which is set when the object initializes,
     * before any call can read it.
     */
    fun getImageResourceId(): String{
        return imageResourceId
    }



    ///////////////////////////////// --------------- Private fields ---------------- /////////////////////////////////
    private val imageResourceId = "imageResourceID"
}
