/*
 * A single shared instance wraps Android SharedPreferences to read and write int values in a named
 * preferences file, and it also supplies three fixed key names. putInt2 opens the file through
 * getPreferences, gets an editor from edit2, writes the value and commits it. getInt2 reads
 * through the same getPreferences path, so both calls work on the file named by prefname.
 */
package com.lannolin.horsewallpaperfreedownload;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {
   /**
    * MODE_PRIVATE makes the preferences file readable and writable only by this app.
    */
   private static final int prefsMode = Context.MODE_PRIVATE;
   private static String adKey;
   private static String rateCountKey;
   private static String rateKey;
   public static final SharedPrefs instance;

   static {
      SharedPrefs sharedPrefs = new SharedPrefs();
      instance = sharedPrefs;
      adKey = "AD";
      rateKey = "rate";
      rateCountKey = "ratecount";
   }

   private SharedPrefs() {
   }

   public final String getAdKey() {
      return adKey;
   }

   public final String getRateKey() {
      return rateKey;
   }

   public final String getRateCountKey() {
      return rateCountKey;
   }

   /**
    * defaultValue is returned when the file has no entry for key.
    */
   public final int getInt2(Context context, String key, int defaultValue, String prefname) {
      return this.getPreferences(context, prefname).getInt(key, defaultValue);
   }

   public final void putInt2(Context context, String key, int value, String prefname) {
      // commit() writes to storage before returning, unlike apply(); its boolean result is
      // discarded here.
      this.edit2(context, prefname).putInt(key, value).commit();
   }

   public final SharedPreferences.Editor edit2(Context context, String prefname) {
      SharedPreferences.Editor editor = this.getPreferences(context, prefname).edit();
      return editor;
   }

   public final SharedPreferences getPreferences(Context context, String prefname) {
      SharedPreferences preferences = context.getSharedPreferences(prefname, prefsMode);
      return preferences;
   }
}
