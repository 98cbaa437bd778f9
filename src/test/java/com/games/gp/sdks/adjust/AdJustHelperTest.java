/*
 * Robolectric tests for AdJustHelper that run the real Adjust SDK but swap its package handler for
 * a proxy, so every package the SDK would send lands in a list instead of going out. Each test
 * writes the three tokens into the app's manifest meta-data, calls init, sends, then polls the
 * list for a package of the wanted kind and checks its parameters. setUp resets Adjust and the
 * module's disabled flag, and tearDown resets Adjust again, because both live in static state that
 * would otherwise carry across tests.
 */
package com.games.gp.sdks.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.AdjustTestOptions;
import com.adjust.sdk.IPackageHandler;
import com.games.gp.sdks.utils.GlobalHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdJustHelperTest {

  /**
   * The SDK adds packages from its own thread while await iterates on the test thread; a
   * copy-on-write list lets the two overlap without a ConcurrentModificationException.
   */
  private final List<ActivityPackage> packages = new CopyOnWriteArrayList<>();
  private Application app;
  private Bundle metaData;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    // The reset runs before the proxy is installed, so the proxy is the handler the fresh SDK
    // instance picks up.
    resetAdjust();
    // Records each package the SDK builds and sends nothing.
    AdjustFactory.setPackageHandler((IPackageHandler) Proxy.newProxyInstance(
        IPackageHandler.class.getClassLoader(), new Class<?>[] {IPackageHandler.class},
        (proxy, method, args) -> {
          // Only addPackage is recorded; every other call on the handler does nothing and returns
          // null.
          if (method.getName().equals("addPackage")) {
            packages.add((ActivityPackage) args[0]);
          }
          return null;
        }));
    // This is the live bundle the package manager returns as this app's manifest meta-data, so
    // strings put here act as manifest entries.
    metaData = shadowOf(app.getPackageManager())
        .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    // Each test starts as a fresh game process does: the module disabled until init.
    Field disabled = AdJustHelper.class.getDeclaredField("isDisbleModule");
    disabled.setAccessible(true);
    // The field is static, so setBoolean takes null as its target; renaming the field makes
    // getDeclaredField throw, which fails every test in setUp.
    disabled.setBoolean(null, true);
    GlobalHelper.setmCurrentActivity(Robolectric.setupActivity(Activity.class));
  }

  @After
  public void tearDown() {
    resetAdjust();
  }

  @Test
  public void initStartsAdjustWithTheManifestToken() throws Exception {
    setTokens("abcdefghijkl", "reg001", "pay001");
    AdJustHelper.init(app);

    // Starting the SDK yields a session package, whose parameters carry the manifest token and the
    // production environment chosen in initServics.
    ActivityPackage session = await(ActivityKind.SESSION);
    assertEquals("abcdefghijkl", session.getParameters().get("app_token"));
    assertEquals("production", session.getParameters().get("environment"));
  }

  @Test
  public void sendRegEventTracksTheRegistrationWithoutRevenue() throws Exception {
    setTokens("abcdefghijkl", "reg001", "pay001");
    AdJustHelper.init(app);
    AdJustHelper.sendRegEvent();

    Map<String, String> event = await(ActivityKind.EVENT).getParameters();
    assertEquals("reg001", event.get("event_token"));
    assertFalse(event.containsKey("revenue"));
    assertFalse(event.containsKey("currency"));
  }

  @Test
  public void sendPayEventTracksRevenueAndCurrency() throws Exception {
    setTokens("abcdefghijkl", "reg001", "pay001");
    AdJustHelper.init(app);
    AdJustHelper.sendPayEvent(4.99, "EUR");

    Map<String, String> event = await(ActivityKind.EVENT).getParameters();
    assertEquals("pay001", event.get("event_token"));
    // Revenue comes back as a string parameter, so it is parsed and compared within 1e-9, which
    // makes its formatting irrelevant.
    assertEquals(4.99, Double.parseDouble(event.get("revenue")), 1e-9);
    assertEquals("EUR", event.get("currency"));
  }

  @Test
  public void sendADLogReportsMaxAdRevenue() throws Exception {
    setTokens("abcdefghijkl", "reg001", "pay001");
    AdJustHelper.init(app);
    AdJustHelper.sendADLog(MaxAdStandIn.create(0.0125, "AppLovin", "unit-42", "level_end"));

    Map<String, String> adRevenue = await(ActivityKind.AD_REVENUE).getParameters();
    assertEquals("applovin_max_sdk", adRevenue.get("source"));
    assertEquals(0.0125, Double.parseDouble(adRevenue.get("revenue")), 1e-9);
    // The currency is USD whatever the ad says, because setADLog always passes USD.
    assertEquals("USD", adRevenue.get("currency"));
    assertEquals("AppLovin", adRevenue.get("ad_revenue_network"));
    assertEquals("unit-42", adRevenue.get("ad_revenue_unit"));
    assertEquals("level_end", adRevenue.get("ad_revenue_placement"));
  }

  @Test
  public void emptyAppTokenKeepsEverySendOff() throws Exception {
    setTokens("", "reg001", "pay001");
    AdJustHelper.init(app);
    AdJustHelper.sendRegEvent();
    AdJustHelper.sendPayEvent(1, "USD");
    AdJustHelper.sendADLog(MaxAdStandIn.create(0.5, "AppLovin", "unit-1", "menu"));

    // When nothing should arrive there is nothing to await, so a fixed 500 ms wait gives any stray
    // package time to appear before the list is checked.
    Thread.sleep(500);
    assertTrue(packages.isEmpty());
    // The first GPSdk log line must be the missing-token message.
    assertTrue(ShadowLog.getLogsForTag("GPSdk").get(0).msg.startsWith("无配置adJust_Token"));
  }

  @Test
  public void missingRegTokenSkipsOnlyTheRegistration() throws Exception {
    setTokens("abcdefghijkl", null, "pay001");
    AdJustHelper.init(app);
    AdJustHelper.sendRegEvent();
    AdJustHelper.sendPayEvent(2, "USD");

    // Awaiting the pay event first, then waiting 200 ms, lets a stray registration event show up
    // before the count; exactly one EVENT package must remain.
    assertEquals("pay001", await(ActivityKind.EVENT).getParameters().get("event_token"));
    Thread.sleep(200);
    long events = packages.stream().filter(p -> p.getActivityKind() == ActivityKind.EVENT).count();
    assertEquals(1, events);
  }

  private void setTokens(String app, String reg, String pay) {
    // A null token is stored as a null under its key, which Utils.getMetaData reports as null, the
    // same as a missing key.
    metaData.putString("adJust_Token", app);
    metaData.putString("adJust_Reg", reg);
    metaData.putString("adJust_Pay", pay);
  }

  private ActivityPackage await(ActivityKind kind) throws InterruptedException {
    // Polls up to 100 times at 50 ms, about 5 s in all, and returns the first package of that kind
    // in arrival order.
    for (int i = 0; i < 100; i++) {
      for (ActivityPackage p : packages) {
        if (p.getActivityKind() == kind) {
          return p;
        }
      }
      Thread.sleep(50);
    }
    // On timeout the message lists every package that did arrive, so a wrong kind is easy to spot.
    throw new AssertionError("no " + kind + " package; got " + packages);
  }

  private void resetAdjust() {
    AdjustTestOptions options = new AdjustTestOptions();
    options.context = app;
    // teardown asks the SDK to drop its static state, so the next init starts from scratch.
    options.teardown = true;
    Adjust.setTestOptions(options);
  }
}
