/*
 * Writes info-level messages to Android's log under the fixed tag GPSdk.
 */
package com.games.gp.sdks.utils;

import android.util.Log;

public class Logger {

  private static final String TAG = "GPSdk";

  public static void i(String msg) {
    Log.i(TAG, msg);
  }
}
