/*
 * Builds a MaxAd through a dynamic proxy that answers the four getters setADLog reads with the
 * given values, and null for every other method. The revenue double is boxed on return, and any
 * other primitive-returning getter would throw NullPointerException when its null is unboxed.
 */
package com.games.gp.sdks.adjust;

import com.applovin.mediation.MaxAd;

import java.lang.reflect.Proxy;

/** Stand-in for an AppLovin MAX ad (the ad service can't be had here): answers only what sendADLog reads. */
final class MaxAdStandIn {

  static MaxAd create(double revenue, String network, String unit, String placement) {
    return (MaxAd) Proxy.newProxyInstance(MaxAd.class.getClassLoader(), new Class<?>[] {MaxAd.class},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getRevenue": return revenue;
            case "getNetworkName": return network;
            case "getAdUnitId": return unit;
            case "getPlacement": return placement;
            default: return null;
          }
        });
  }
}
