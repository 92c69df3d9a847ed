package com.lannolin.horsewallpaperfreedownload.utils

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lannolin.horsewallpaperfreedownload.BaseApplication
import com.lannolin.horsewallpaperfreedownload.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdHelper {

    companion object {

        /**
         * Populates a [UnifiedNativeAdView] object with data from a given
         * [UnifiedNativeAd].
         *
         * @param nativeAd the object containing the ad's assets
         * @param adView          the view to be populated
         */
        fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            (adView.headlineView as TextView).text = nativeAd.headline
            (adView.bodyView as TextView).text = nativeAd.body

            (adView.callToActionView as Button).text = nativeAd.callToAction

            val icon = nativeAd.getIcon()
            // A missing icon is hidden with INVISIBLE rather than GONE, so its slot keeps its
            // space in the layout.
            if (icon == null) {
                adView.iconView?.visibility = View.INVISIBLE
            } else {
                (adView.iconView as? ImageView)?.setImageDrawable(icon.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }

            // A missing price follows the same rule as the icon: INVISIBLE, not GONE.
            if (nativeAd.getPrice() == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as? TextView)?.text = nativeAd.getPrice()
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.

            adView.setNativeAd(nativeAd)
        }

        /**
         * Only the first cached ad is ever shown. Each call inflates a fresh ad view and puts it
         * in the placeholder in place of any earlier one; an empty list clears and hides the
         * placeholder instead.
         */
        public fun showNativeAd(activity: AppCompatActivity, adPlaceholder: FrameLayout) {
            val adView = activity.layoutInflater.inflate(
                    R.layout.ad_unified,
                    null
            ) as UnifiedNativeAdView
            // The asset views must be registered before populateNativeAdView runs, because it
            // reads these getters back and casts them to TextView, Button and ImageView.
            adView.headlineView = adView.findViewById<View>(R.id.unified_ad_headline)
            adView.bodyView = adView.findViewById<View>(R.id.unified_ad_body)
            adView.priceView = adView.findViewById<View>(R.id.unified_ad_price)
            adView.iconView = adView.findViewById<View>(R.id.unified_ad_icon)
            adView.callToActionView = adView.findViewById<View>(R.id.unified_ad_call_to_action)

            if (BaseApplication.companion.nativeAdsList.size >= 1) //If ad's available against index/position
            {
                adPlaceholder.visibility = View.VISIBLE
                val nativeAd = BaseApplication.companion.nativeAdsList[0]
                populateNativeAdView(nativeAd, adView)
                adPlaceholder.removeAllViews()
                adPlaceholder.addView(adView)
            } else {
                adPlaceholder.removeAllViews()
                adPlaceholder.visibility = View.GONE
            }
        }

        /**
         * Maps an ad load error code to a readable message.
         */
        fun getErrorMessage(errorCode: Int): String {
            val errorMessage: String
            // Only these four codes get a specific message; any other value maps to "Ads: Unknown
            // error".
            when (errorCode) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> errorMessage = "Ads: Internal error"
                AdRequest.ERROR_CODE_INVALID_REQUEST -> errorMessage = "Ads: Invalid request"
                AdRequest.ERROR_CODE_NETWORK_ERROR -> errorMessage = "Ads: Network error"
                AdRequest.ERROR_CODE_NO_FILL -> errorMessage = "Ads: No fill"
                else -> errorMessage = "Ads: Unknown error"
            }

            return errorMessage
        }
    }
}
