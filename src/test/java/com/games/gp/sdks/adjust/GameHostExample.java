/*
 * A runnable walkthrough rather than a check. The single test plays the host game: it sets
 * manifest tokens, starts Adjust offline with verbose logging, and makes the three sends. It then
 * builds page-view, click, impression and login objects with the tracker's Objects builders and
 * prints them. It asserts nothing, so it fails only on an exception.
 */
package com.games.gp.sdks.adjust;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Button;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.Logger;
import com.games.gp.sdks.utils.GlobalHelper;
import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.R;
import com.reyun.solar.engine.RemoteConfig;
import com.reyun.solar.engine.autotrack.AutoTrackInfoManager;
import com.reyun.solar.engine.utils.Objects;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part (Unity, the host, is not in this repository):
 * {@code mvn -B test -Dtest=GameHostExample}. Adjust stays offline, so nothing leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

  @Test
  public void playTheGamesPart() throws Exception {
    // Echoes every Android log call to the console, so the Adjust and GPSdk messages appear in the
    // build output.
    ShadowLog.stream = System.out;
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    Bundle metaData = shadowOf(app.getPackageManager())
        .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    metaData.putString("adJust_Token", "farm2024game");
    metaData.putString("adJust_Reg", "reg7x1");
    metaData.putString("adJust_Pay", "pay9k2");

    // In offline mode the SDK keeps its packages queued instead of sending them.
    Adjust.setOfflineMode(true);
    Logger logger = new Logger();
    logger.setLogLevel(LogLevel.VERBOSE, false);
    // Locking stops later configuration from lowering the verbose level.
    logger.lockLogLevel();
    // The logger is installed before init so that the SDK instance created there uses it.
    AdjustFactory.setLogger(logger);

    Activity activity = Robolectric.setupActivity(Activity.class);
    GlobalHelper.setmCurrentActivity(activity);
    AdJustHelper.init(activity);
    AdJustHelper.sendRegEvent();
    AdJustHelper.sendPayEvent(4.99, "USD");
    AdJustHelper.sendADLog(MaxAdStandIn.create(0.0125, "AppLovin", "farm_rewarded", "level_end"));
    // The two seconds give the SDK's worker thread time to log the session and events before the
    // walkthrough moves on.
    Thread.sleep(2000);

    // These values are set before the page view, so it prints _referrer_title Shop and the shop
    // activity as _referrer_name.
    AutoTrackInfoManager.getInstance().setLastTitle("Shop");
    AutoTrackInfoManager.getInstance().setLastUrl("com.jalritro.bigdreamfarm.ShopActivity");
    activity.setTitle("Farm");
    Button play = new Button(activity);
    play.setText("Play");
    play.setTag(R.id.solar_engine_tag_view_id, "play_button");
    System.out.println("page view: " + Objects.createApplicationAppViewScreen(activity));
    System.out.println("click: " + Objects.createApplicationApplicationClick(play));
    System.out.println("impression: "
        + Objects.createApplicationImpression("AppLovin", "max", 1, "farm", "farm_rewarded", 12.5, "USD", true));
    // Setting the remote config before the login makes setUserAndEventCustomProperties add
    // {"level":"7"} under _event_custom_id and {"player_id":"p-1001"} under _user_custom_id. The
    // config stays set in Global after the test ends.
    Global.getInstance().setRemoteConfig(new RemoteConfig(new JSONObject().put("level", "7"),
        new JSONObject().put("player_id", "p-1001")));
    JSONObject login = Objects.createApplicationLogin("google", "success");
    Objects.setUserAndEventCustomProperties(login);
    System.out.println("login with custom ids: " + login);
  }
}
