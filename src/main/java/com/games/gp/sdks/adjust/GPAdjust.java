/*
 * Wraps the Adjust SDK for the game. initServics creates the SDK in the production environment,
 * reports the current resume at once, and then forwards every activity's resume and pause to it.
 * sendEvent tracks an event by its token, and setADLog turns an AppLovin MAX ad into an ad-revenue
 * record. All three methods are static and keep no state of their own; the SDK holds all of it.
 */
package com.games.gp.sdks.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.applovin.mediation.MaxAd;

/** Drives the Adjust SDK for AdJustHelper. */
public class GPAdjust {

  public static void initServics(Context mcon, String appToken) {
    Adjust.onCreate(new AdjustConfig(mcon, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
    // init is called from the running activity, so the game is already in the foreground.
    Adjust.onResume();
    ((Application) mcon.getApplicationContext())
        .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
          @Override
          public void onActivityResumed(Activity activity) {
            Adjust.onResume();
          }

          @Override
          public void onActivityPaused(Activity activity) {
            Adjust.onPause();
          }

          @Override
          public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          }

          @Override
          public void onActivityStarted(Activity activity) {
          }

          @Override
          public void onActivityStopped(Activity activity) {
          }

          @Override
          public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
          }

          @Override
          public void onActivityDestroyed(Activity activity) {
          }
        });
  }

  public static void sendEvent(String eventToken, double revenue, String currency) {
    AdjustEvent event = new AdjustEvent(eventToken);
    // A null or empty currency drops the revenue as well: sendEvent(token, 4.99, "") tracks the
    // token alone, with no revenue or currency.
    if (!TextUtils.isEmpty(currency)) {
      event.setRevenue(revenue, currency);
    }
    Adjust.trackEvent(event);
  }

  public static void setADLog(MaxAd ad) {
    // The test suite sees this source as "applovin_max_sdk" in the package the SDK builds.
    AdjustAdRevenue adRevenue = new AdjustAdRevenue(AdjustConfig.AD_REVENUE_APPLOVIN_MAX);
    // MAX reports revenue in USD.
    adRevenue.setRevenue(ad.getRevenue(), "USD");
    adRevenue.setAdRevenueNetwork(ad.getNetworkName());
    adRevenue.setAdRevenueUnit(ad.getAdUnitId());
    adRevenue.setAdRevenuePlacement(ad.getPlacement());
    Adjust.trackAdRevenue(adRevenue);
  }
}
