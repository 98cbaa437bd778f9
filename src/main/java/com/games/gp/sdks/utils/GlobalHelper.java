/*
 * A static holder for one Activity reference, which the game sets and other code reads; it is null
 * until it is first set.
 */
package com.games.gp.sdks.utils;

import android.app.Activity;

/** Holds the game's current activity, handed in by the game. */
public class GlobalHelper {

  private static Activity mCurrentActivity;

  public static Activity getmCurrentActivity() {
    return mCurrentActivity;
  }

  public static void setmCurrentActivity(Activity activity) {
    mCurrentActivity = activity;
  }
}
