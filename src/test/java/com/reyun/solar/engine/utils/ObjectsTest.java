/*
 * Robolectric tests pinning the JSON that the Objects builders produce: keys start with an
 * underscore, null arguments drop out, and a NaN or infinite amount makes the whole builder return
 * null. The page-view and click tests check which activity, view and AutoTrackInfoManager values
 * feed each key, and the fallbacks used when one is missing. The custom-property tests cover
 * merging a caller's object over builder keys, logging a failed put, and attaching the
 * RemoteConfig IDs held in Global.
 */
package com.reyun.solar.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.R;
import com.reyun.solar.engine.RemoteConfig;
import com.reyun.solar.engine.autotrack.AutoTrackInfoManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

    @After
    public void tearDown() {
        // Both singletons outlive a test, so without this reset a referrer or a remote config
        // would leak into the next test.
        Global.getInstance().setRemoteConfig(null);
        AutoTrackInfoManager.getInstance().setLastTitle(null);
        AutoTrackInfoManager.getInstance().setLastUrl(null);
    }

    @Test
    public void valueBuildersUseUnderscoredKeys() throws Exception {
        // Comparing toString also pins key order, which Android's JSONObject keeps in insertion
        // order: experiment id, then group id, then status.
        assertEquals("{\"_experiment_id\":\"e1\",\"_experiment_group_id\":\"g1\",\"_experiment_status\":1}",
                Objects.createApplicationABtestShunt("e1", "g1", 1).toString());
        assertEquals("{\"_reg_type\":\"email\",\"_status\":\"ok\"}",
                Objects.createApplicationRegister("email", "ok").toString());
        // The sixth argument, the amount 1.5, lands under _ad_ecpm.
        assertEquals(1.5, Objects.createApplicationImpression("csj", "max", 3, "app", "a1", 1.5, "USD", true)
                .getDouble("_ad_ecpm"), 0);
        final JSONObject purchase = Objects.createApplicationPurchase("o1", 9.99, "USD", "gp", "p1", "Gems", 2, 1, "none");
        // All nine arguments are non-null, so all nine keys survive, including the string "none".
        assertEquals(9, purchase.length());
        assertEquals(9.99, purchase.getDouble("_pay_amount"), 0);
        assertEquals("Gems", purchase.getString("_product_name"));
    }

    @Test
    public void nullArgumentsAreLeftOut() {
        // Only the int argument remains, because each null argument is dropped.
        assertEquals("{\"_ad_type\":2}", Objects.createApplicationAdClick(null, null, 2, null).toString());
        // With all eleven arguments null, only _is_attr is left, which the builder sets to true by
        // itself.
        assertEquals("{\"_is_attr\":true}",
                Objects.createApplicationAttr(null, null, null, null, null, null, null, null, null, null, null)
                        .toString());
    }

    @Test
    public void nanOrInfiniteAmountGivesNull() {
        // The builder returns null rather than an object with the amount missing.
        assertNull(Objects.createApplicationImpression("csj", "max", 3, "app", "a1", Double.NaN, "USD", true));
        assertNull(Objects.createApplicationOrder("o1", Double.POSITIVE_INFINITY, "USD", "gp", "paid"));
        assertNull(Objects.createApplicationPurchase("o1", Double.NEGATIVE_INFINITY, "USD", "gp", "p1", "Gems", 2, 1,
                null));
    }

    @Test
    public void appViewScreenTakesPageAndReferrer() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setTitle("Farm");
        AutoTrackInfoManager.getInstance().setLastTitle("Shop");
        AutoTrackInfoManager.getInstance().setLastUrl("com.example.ShopActivity");

        final JSONObject screen = Objects.createApplicationAppViewScreen(activity);
        assertEquals("Farm", screen.getString("_page_title"));
        // The page name is the activity's class name, android.app.Activity for the plain activity
        // Robolectric builds, while the title comes from setTitle.
        assertEquals("android.app.Activity", screen.getString("_page_name"));
        // The referrer values are the last title and URL held by AutoTrackInfoManager.
        assertEquals("Shop", screen.getString("_referrer_title"));
        assertEquals("com.example.ShopActivity", screen.getString("_referrer_name"));
    }

    @Test
    public void appViewScreenLeavesOutAnEmptyReferrer() throws Exception {
        final JSONObject screen = Objects.createApplicationAppViewScreen(Robolectric.setupActivity(Activity.class));
        assertTrue(screen.has("_page_name"));
        // After tearDown both referrer values are null, so their keys are absent.
        assertFalse(screen.has("_referrer_title"));
        assertFalse(screen.has("_referrer_name"));
    }

    @Test
    public void nullActivityOrViewGivesEmptyObject() {
        // A null activity or view gives an empty object instead of throwing.
        assertEquals("{}", Objects.createApplicationAppViewScreen(null).toString());
        assertEquals("{}", Objects.createApplicationApplicationClick(null).toString());
    }

    @Test
    public void applicationClickTakesTagContentAndType() throws Exception {
        final Button button = new Button(Robolectric.setupActivity(Activity.class));
        button.setId(android.R.id.button1);
        button.setText("Play");
        // The tag takes precedence over the resource id name "button1", so _element_id is
        // "play_button".
        button.setTag(R.id.solar_engine_tag_view_id, "play_button");

        final JSONObject click = Objects.createApplicationApplicationClick(button);
        assertEquals("play_button", click.getString("_element_id"));
        assertEquals("Play", click.getString("_element_content"));
        assertEquals("Button", click.getString("_element_type"));
    }

    @Test
    public void applicationClickFallsBackToIdNameAndContentDescription() throws Exception {
        final View view = new View(Robolectric.setupActivity(Activity.class));
        view.setId(android.R.id.button1);
        // An empty tag counts as absent, so the id falls back to the resource entry name
        // "button1", and the plain View supplies its content description.
        view.setTag(R.id.solar_engine_tag_view_id, "");
        view.setContentDescription("Close");

        final JSONObject click = Objects.createApplicationApplicationClick(view);
        assertEquals("button1", click.getString("_element_id"));
        assertEquals("Close", click.getString("_element_content"));
        assertEquals("View", click.getString("_element_type"));

        // With NO_ID, getViewId gives null and the key is left out.
        view.setId(View.NO_ID);
        assertFalse(Objects.createApplicationApplicationClick(view).has("_element_id"));
    }

    @Test
    public void customPropertiesOverrideBuilderKeys() throws Exception {
        final JSONObject event = Objects.createApplicationLogin("google", "ok");
        // Custom keys overwrite builder keys of the same name (here _status) and add new ones
        // (here level).
        Objects.setCustomProperties(event, new JSONObject().put("_status", "failed").put("level", 7));

        assertEquals("failed", event.getString("_status"));
        assertEquals(7, event.getInt("level"));
        assertEquals("google", event.getString("_login_type"));
        Objects.setCustomProperties(event, null);
        // A null custom object changes nothing: _login_type, _status and level remain, 3 keys.
        assertEquals(3, event.length());
    }

    @Test
    public void customPropertiesFailureIsLogged() throws Exception {
        ShadowLog.clear();
        final Map<String, Object> custom = new LinkedHashMap<>();
        custom.put("a", 1);
        // LinkedHashMap fixes the order so a is copied before bad; putting the NaN into the event
        // fails, which leaves only a and an error under the SolarEngine tag.
        custom.put("bad", Double.NaN);
        final JSONObject event = new JSONObject();
        Objects.setCustomProperties(event, new JSONObject(custom));

        assertEquals("{\"a\":1}", event.toString());
        assertFalse(ShadowLog.getLogsForTag("SolarEngine").isEmpty());
    }

    @Test
    public void remoteConfigCustomIdsAreAttached() throws Exception {
        final JSONObject eventIds = new JSONObject().put("event_key", "e");
        final JSONObject userIds = new JSONObject().put("user_key", "u");
        Global.getInstance().setRemoteConfig(new RemoteConfig(eventIds, userIds));

        final JSONObject event = Objects.createApplicationRegister("email", "ok");
        Objects.setUserAndEventCustomProperties(event);
        // The IDs are attached as nested objects under _event_custom_id and _user_custom_id.
        assertEquals("e", event.getJSONObject("_event_custom_id").getString("event_key"));
        assertEquals("u", event.getJSONObject("_user_custom_id").getString("user_key"));

        // With null event IDs, only the user IDs are attached.
        Global.getInstance().setRemoteConfig(new RemoteConfig(null, userIds));
        final JSONObject userOnly = new JSONObject();
        Objects.setUserAndEventCustomProperties(userOnly);
        assertEquals("{\"_user_custom_id\":{\"user_key\":\"u\"}}", userOnly.toString());
    }

    @Test
    public void noRemoteConfigAddsNothing() {
        final JSONObject event = Objects.createApplicationRegister("email", "ok");
        Objects.setUserAndEventCustomProperties(event);
        // Without a remote config the register event keeps only its own 2 keys.
        assertEquals(2, event.length());
    }

    @Test
    public void checksTheBuildersRestOn() {
        assertTrue(Objects.isEmpty(null));
        assertTrue(Objects.isEmpty(""));
        // A blank string is not empty, because no trimming is done.
        assertFalse(Objects.isEmpty(" "));
        assertTrue(Objects.isNotEmpty("a"));
        assertFalse(Objects.isNotEmpty(null));
        assertTrue(Objects.isNull(null));
        assertFalse(Objects.isNull(""));
        assertTrue(Objects.isNotNull(""));
        // The expected values match Arrays.hashCode: 0 for a null array and 1 for an empty one.
        assertEquals(0, Objects.hash((Object[]) null));
        assertEquals(1, Objects.hash());
        assertEquals(Objects.hash("a", 1), Objects.hash("a", 1));
        // Order matters: with "a" as 97 and "b" as 98, (31+97)*31+98 = 4066 but (31+98)*31+97 =
        // 4096.
        assertNotEquals(Objects.hash("a", "b"), Objects.hash("b", "a"));
    }
}
