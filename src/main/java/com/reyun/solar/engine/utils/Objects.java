/*
 * Builds the JSON property objects that describe analytics events (A/B test assignment, ad clicks
 * and impressions, attribution, diversion groups, login, register, orders, purchases, page views
 * and view clicks), plus small null and empty checks used throughout. Every builder makes a new
 * JSONObject, writes fixed underscore-prefixed keys, and returns null instead of a partial object
 * if a JSONException is thrown, so callers must handle a null result. Two further helpers add data
 * to an existing event object: one copies caller-supplied custom properties into it, the other
 * attaches custom-ID objects taken from the remote config held by the Global singleton.
 */
package com.reyun.solar.engine.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.R;
import com.reyun.solar.engine.autotrack.AutoTrackInfoManager;
import com.reyun.solar.engine.utils.store.Util;
import com.reyun.solar.engine.utils.store.ViewUtil;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; no instance state is kept, so every builder depends only on its
 * arguments and, for page views and clicks, on the state of the shared singletons it reads.
 */
public final class Objects {

    /**
     * With org.json, putting a null String value removes the key, so a null experiment or group id
     * leaves that key absent rather than writing JSON null; the int status is always present.
     */
    public static JSONObject createApplicationABtestShunt(final String paramExperimentId,
                                                          final String paramExperimentGroupId, final int paramStatus) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_experiment_id", paramExperimentId);
            result.put("_experiment_group_id", paramExperimentGroupId);
            result.put("_experiment_status", paramStatus);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * The int ad type is written as a JSON number, and null platform or id strings leave their
     * keys out of the result.
     */
    public static JSONObject createApplicationAdClick(final String adPlatform, final String mediationPlatform,
                                                      final int paramAdType, final String paramAdId) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_ad_platform", adPlatform);
            result.put("_mediation_platform", mediationPlatform);
            result.put("_ad_id", paramAdId);
            result.put("_ad_type", paramAdType);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * A null activity gives an empty object, not null. Each field is added only when non-empty, so
     * a missing title simply omits _page_title.
     */
    public static JSONObject createApplicationAppViewScreen(final Activity paramActivity) {
        final JSONObject result = new JSONObject();

        try {
            if (Objects.isNotNull(paramActivity)) {
                final String title = Util.getActivityTitle(paramActivity);
                if (!Objects.isEmpty(title)) {
                    result.put("_page_title", title);
                }

                // getCanonicalName returns null for anonymous and local classes, in which case the
                // isEmpty check drops _page_name.
                final String activityName = paramActivity.getClass().getCanonicalName();
                if (!Objects.isEmpty(activityName)) {
                    result.put("_page_name", activityName);
                }

                // The referrer values come from whatever the AutoTrackInfoManager singleton holds
                // at call time, so the result depends on when this is called relative to updates
                // of that manager.
                final String referrerTitle = AutoTrackInfoManager.getInstance().getLastTitle();
                if (!Objects.isEmpty(referrerTitle)) {
                    result.put("_referrer_title", referrerTitle);
                }

                final String referrerName = AutoTrackInfoManager.getInstance().getLastUrl();
                if (!Objects.isEmpty(referrerName)) {
                    result.put("_referrer_name", referrerName);
                }
            }
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * A null view gives an empty object. The id tag must hold a String or null, because any other
     * type makes the cast throw a ClassCastException, which the JSONException handler does not
     * catch.
     */
    public static JSONObject createApplicationApplicationClick(final View paramView) {
        final JSONObject result = new JSONObject();

        try {
            if (Objects.isNotNull(paramView)) {
                String viewId = (String) paramView.getTag(R.id.solar_engine_tag_view_id);
                // Short-circuit order matters: ViewUtil.getViewId is called only when the tag is
                // empty, and its result is assigned to viewId inside the condition before being
                // tested. For example, with tag null and getViewId returning "btn_ok", _element_id
                // becomes "btn_ok".
                if (Objects.isNotEmpty(viewId) || !Objects.isEmpty(viewId = ViewUtil.getViewId(paramView))) {
                    result.put("_element_id", viewId);
                }

                // Content and type come from one Pair, and each half is added independently, so a
                // view can report a type without content.
                final Pair<String, String> viewContentAndType = ViewUtil.getViewContentAndType(paramView);

                final String viewContent = viewContentAndType.first;
                if (!Objects.isEmpty(viewContent)) {
                    result.put("_element_content", viewContent);
                }

                final String viewType = viewContentAndType.second;
                if (!Objects.isEmpty(viewType)) {
                    result.put("_element_type", viewType);
                }
            }
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * _is_attr is always written as true, whatever the arguments. The eleven string arguments map
     * one-to-one to keys, and any null argument leaves its key absent.
     */
    public static JSONObject createApplicationAttr(final String paramAdnetwork,
                                                   final String paramSubChannel, final String paramAdaccountId, final String paramAdaccountName, final String paramAdcampaignId,
                                                   final String paramAdcampaignName, final String paramAdofferId, final String paramAdofferName,
                                                   final String paramAdcreativeId, final String paramAdcreativeName, final String paramAttributionPlatform) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_is_attr", true);
            result.put("_adnetwork", paramAdnetwork);
            result.put("_sub_channel", paramSubChannel);
            result.put("_adaccount_id", paramAdaccountId);
            result.put("_adaccount_name", paramAdaccountName);
            result.put("_adcampaign_id", paramAdcampaignId);
            result.put("_adcampaign_name", paramAdcampaignName);
            result.put("_adoffer_id", paramAdofferId);
            result.put("_adoffer_name", paramAdofferName);
            result.put("_adcreative_id", paramAdcreativeId);
            result.put("_adcreative_name", paramAdcreativeName);
            result.put("_attribution_platform", paramAttributionPlatform);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * Only two keys are written; a null group id yields an object holding just the int status.
     */
    public static JSONObject createApplicationDiversionService(final String paramEnterGroupId,
                                                               final int paramEnterGroupStatus) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_enter_group_id", paramEnterGroupId);
            result.put("_enter_group_status", paramEnterGroupStatus);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * JSONObject.put(String, double) throws for NaN or infinite values, so an eCPM of Double.NaN
     * makes the whole method return null rather than an object without _ad_ecpm.
     */
    public static JSONObject createApplicationImpression(final String paramPlatform,
                                                         final String paramMediationPlatform, final int paramAdType, final String paramAdAppId,
                                                         final String paramAdId, final double paramEcpm, final String paramCurrencyType,
                                                         final boolean isRendered) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_ad_platform", paramPlatform);
            result.put("_mediation_platform", paramMediationPlatform);
            result.put("_ad_appid", paramAdAppId);
            result.put("_ad_id", paramAdId);
            result.put("_ad_type", paramAdType);
            result.put("_ad_ecpm", paramEcpm);
            result.put("_currency_type", paramCurrencyType);
            result.put("_is_rendered", isRendered);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * Both values are strings; nulls drop their keys.
     */
    public static JSONObject createApplicationLogin(final String paramLoginType,
                                                    final String paramStatus) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_login_type", paramLoginType);
            result.put("_status", paramStatus);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * As with the impression eCPM, a NaN or infinite amount causes a JSONException and a null
     * return.
     */
    public static JSONObject createApplicationOrder(final String paramOrderId, final double paramAmount,
                                                    final String paramCurrencyType, final String paramPayType, final String paramStatus) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_order_id", paramOrderId);
            result.put("_pay_amount", paramAmount);
            result.put("_currency_type", paramCurrencyType);
            result.put("_pay_type", paramPayType);
            result.put("_status", paramStatus);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * The pay status is an int, unlike the string status used by the order and login builders. A
     * null fail reason omits _fail_reason, and a NaN or infinite amount makes the method return
     * null.
     */
    public static JSONObject createApplicationPurchase(final String paramOrderId, final double paramPayAmount,
                                                       final String paramCurrencyType, final String paramPayType, final String paramProductId,
                                                       final String paramProductName, final int paramProductNum, final int paramPayStatus,
                                                       final String paramFailReason) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_order_id", paramOrderId);
            result.put("_pay_amount", paramPayAmount);
            result.put("_currency_type", paramCurrencyType);
            result.put("_pay_type", paramPayType);
            result.put("_product_id", paramProductId);
            result.put("_product_name", paramProductName);
            result.put("_product_num", paramProductNum);
            result.put("_pay_status", paramPayStatus);
            result.put("_fail_reason", paramFailReason);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * Uses the same _status key as createApplicationLogin, but the type key is _reg_type.
     */
    public static JSONObject createApplicationRegister(final String paramRegisterType, final String paramStatus) {
        final JSONObject result = new JSONObject();

        try {
            result.put("_reg_type", paramRegisterType);
            result.put("_status", paramStatus);
        } catch (final JSONException ignore) {
            return null;
        }

        return result;
    }

    /**
     * Generate a hash code for the given objects.
     *
     * @param paramObject the objects to hash; the array and its elements may be null.
     * @return hash code.
     */
    public static int hash(final Object... paramObject) {
        // Arguments are hashed as an array, not individually: hash() with no arguments gives 1,
        // hash(x) gives 31 + x.hashCode() (31 for a null element), and an explicit null array
        // gives 0.
        return Arrays.hashCode(paramObject);
    }

    /**
     * Check if string is null or empty (length == 0).
     *
     * @param paramString the string to be tested
     * @return true if the string is null or empty (length == 0)
     */
    public static boolean isEmpty(final String paramString) {
        // Whitespace is not trimmed, so " " counts as non-empty for this and for isNotEmpty.
        return TextUtils.isEmpty(paramString);
    }

    /**
     * Check if string is neither null nor empty (length != 0).
     *
     * @param paramString the string to be tested
     * @return true if the string is neither null nor empty (length != 0)
     */
    public static boolean isNotEmpty(final String paramString) {
        return !Objects.isEmpty(paramString);
    }

    /**
     * Check if an object is not null.
     *
     * @param paramObject the object to be tested
     * @return true if the object is not null
     */
    public static boolean isNotNull(final Object paramObject) {
        return !Objects.isNull(paramObject);
    }

    /**
     * Check if an object is null.
     *
     * @param paramObject the object to be tested
     * @return true if the object is null
     */
    public static boolean isNull(final Object paramObject) {
        return paramObject == null;
    }

    /**
     * A null customProperties is a no-op, but paramEvent must be non-null. Keys are copied in
     * iterator order and overwrite any existing event key of the same name, including
     * underscore-prefixed ones set by the builders above.
     */
    public static void setCustomProperties(final JSONObject paramEvent, final JSONObject customProperties) {
        try {
            if (Objects.isNotNull(customProperties)) {
                final Iterator<String> customPropertyKeys = customProperties.keys();
                while (customPropertyKeys.hasNext()) {
                    final String key = customPropertyKeys.next();
                    paramEvent.put(key, customProperties.get(key));
                }
            }
        } catch (final JSONException e) {
            Global.getInstance().getLogger().logError(e);
        }
    }

    /**
     * Nothing is added when the Global remote config is null. The config is fetched again for each
     * lookup, so each read reflects what Global holds at that moment.
     */
    public static void setUserAndEventCustomProperties(final JSONObject paramEvent) {
        if (Objects.isNotNull(Global.getInstance().getRemoteConfig())) {
            final JSONObject customIDEventProperties = Global.getInstance().getRemoteConfig().getCustomIDEventProperties();
            if (Objects.isNotNull(customIDEventProperties)) {
                try {
                    // Stores the whole custom-ID object as one nested value, replacing any earlier
                    // _event_custom_id. A failure here is ignored and does not stop the user
                    // property below.
                    paramEvent.put("_event_custom_id", customIDEventProperties);
                } catch (final JSONException ignore) {
                }
            }

            final JSONObject customIDUserProperties = Global.getInstance().getRemoteConfig().getCustomIDUserProperties();
            if (Objects.isNotNull(customIDUserProperties)) {
                try {
                    // Independent of the event branch, so the user custom IDs are still attached
                    // when the event ones are null or fail to be added.
                    paramEvent.put("_user_custom_id", customIDUserProperties);
                } catch (final JSONException ignore) {
                }
            }
        }
    }
}
