/*
 * Decides whether the user looks to be in one of the listed countries, and returns false on any
 * exception after logging it and reporting it to Crashlytics. On API 23 and above only the default
 * time-zone id is checked. Below that, the SIM country, then the network country, then the time
 * zone are tried in turn. The time-zone test needs a lowercased id of at least 10 characters that
 * contains "euro": "europe/paris" passes, while "utc" is logged as unknown and rejected.
 */
package com.lannolin.horsewallpaperfreedownload.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.crashlytics.android.Crashlytics
import java.util.TimeZone

object EuChecker {

    private val tag = "EU checker"

    fun isEuUser(context: Context?): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val zoneName = TimeZone.getDefault()?.id?.toLowerCase()
                if ((zoneName?.length ?: 0) < 10) {
                    Log.e(tag, "Unknown zone: $zoneName")
                    return false
                }
                if (zoneName != null && !zoneName.contains("euro")) {
                    return false
                }
                Log.d(tag, "Is EU user: $zoneName")
            } else {
                val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                var netOperatorCountryCode = tm?.simCountryIso ?: ""
                // sim first
                if (netOperatorCountryCode.length == 2 && isEuCountryCode(netOperatorCountryCode)) {
                    Log.d(tag, "Is EU user SIM: $netOperatorCountryCode")
                    return true
                } else if ((tm == null || tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA)
                        && (tm == null || tm.phoneType != TelephonyManager.PHONE_TYPE_NONE)) {
                    // The network country is read only on phones that are neither CDMA nor without
                    // a radio. A null manager also passes this gate and yields an empty code.
                    netOperatorCountryCode = tm?.networkCountryIso ?: ""
                    if (netOperatorCountryCode.length == 2 && isEuCountryCode(netOperatorCountryCode)) {
                        Log.d(tag, "Is EU user network: $netOperatorCountryCode")
                        return true
                    }
                }
                // Reached when neither the SIM nor the network gave a listed code; the same
                // time-zone rule as the newer-API branch decides.
                val zoneName = TimeZone.getDefault()?.id?.toLowerCase()
                if ((zoneName?.length ?: 0) < 10) {
                    Log.e(tag, "Unknown zone: $zoneName")
                    return false
                }
                if (zoneName != null && !zoneName.contains("euro")) {
                    return false
                }
                Log.d(tag, "Is EU user: $zoneName")
            }
            // Reached only after the time-zone id has passed both checks.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
            false
        }

    }


    private enum class EuCountry {
        AT, BE, BG, HR, CY, CZ, DK, EE, FI, FR, DE, GR, HU, IE, IT, LV, LT, LU, MT, NL, PL, PT, RO, SK, SI, ES, SE, GB, GF, PF, TF, EL, UK,
        ME, IS, AL, RS, TR, MK
    }

    /**
     * Linear scan of the enum names, ignoring case, so "de" and "DE" both match; any string that
     * is not one of the listed names returns false.
     */
    fun isEuCountryCode(country: String): Boolean {
        for (c in EuCountry.values()) {
            if (country.equals(c.name, ignoreCase = true)) return true
        }
        return false
    }

}
