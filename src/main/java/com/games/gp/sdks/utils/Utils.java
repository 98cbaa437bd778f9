/*
 * Reads one named entry from the app's manifest meta-data and returns it as text, or null when
 * there is none.
 */
package com.games.gp.sdks.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {

  /** The value of the app manifest's meta-data of that name, or null. */
  public static String getMetaData(Context mcon, String name) throws PackageManager.NameNotFoundException {
    Bundle metaData = mcon.getPackageManager()
        .getApplicationInfo(mcon.getPackageName(), PackageManager.GET_META_DATA).metaData;
    Object value = metaData == null ? null : metaData.get(name);
    // String.valueOf keeps non-string entries readable, so an integer entry 42 comes back as "42".
    return value == null ? null : String.valueOf(value);
  }
}
