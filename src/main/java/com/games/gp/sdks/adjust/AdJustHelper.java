/*
 * Sends Adjust tracking events, with the tokens for setup, registration and payment read from
 * manifest meta-data. init must run first and find a token; until then every send call returns at
 * once. Each call forwards to GPAdjust and logs and swallows any exception.
 */
package com.games.gp.sdks.adjust;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.games.gp.sdks.utils.GlobalHelper;
import com.games.gp.sdks.utils.Logger;
import com.games.gp.sdks.utils.Utils;

public class AdJustHelper {

  /**
   * Starts true, so sends are no-ops before init succeeds; it is cleared before initServics runs
   * and set back to true if that call throws.
   */
  private static boolean isDisbleModule = true;

  public static void init(Context mcon) {
    try {
      String token = Utils.getMetaData(mcon, "adJust_Token");
      if (TextUtils.isEmpty(token)) {
        Logger.i("无配置adJust_Token" + token);
        return;
      } else {
        isDisbleModule = false;
      }

      GPAdjust.initServics(mcon, token);
    } catch (Exception e) {
      Logger.i("无配置adJust_Token error");
      isDisbleModule = true;
    }
  }

  public static void sendRegEvent() {
    if (isDisbleModule) {
      return;
    }
    try {
      // Reads meta-data through the current activity, not the init context; an empty token skips
      // only this event.
      String token = Utils.getMetaData(GlobalHelper.getmCurrentActivity(), "adJust_Reg");

      if (TextUtils.isEmpty(token)) {
        Logger.i("无配置adJust_Reg" + token);
        return;
      }
      // Registration events pass zero revenue and an empty currency.
      GPAdjust.sendEvent(token,0,"");
    } catch (Exception e) {
      Logger.i("无配置adJust_Reg error");
    }
  }

  public static void sendPayEvent(double revenue, String currency) {
    if (isDisbleModule) {
      return;
    }
    try {
      String token = Utils.getMetaData(GlobalHelper.getmCurrentActivity(), "adJust_Pay");

      if (TextUtils.isEmpty(token)) {
        Logger.i("无配置adJust_Pay" + token);
        return;
      }
      GPAdjust.sendEvent(token,revenue,currency);
    } catch (Exception e) {
      Logger.i("无配置adJust_Pay error");
    }
  }
  public static void sendADLog(final MaxAd ad) {
    if (isDisbleModule) {
      return;
    }
    try {
     GPAdjust.setADLog(ad);
    } catch (Exception e) {
      Logger.i("无配置setADLog error");
    }
  }
}
