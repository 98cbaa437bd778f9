/*
 * An immutable pair of JSON objects, the event-level and user-level custom IDs. Both are stored by
 * reference, so a caller's later changes to them show through, and either one may be null.
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

/** The remote config's custom ID objects, attached to events by Objects. */
public final class RemoteConfig {

    private final JSONObject customIDEventProperties;

    private final JSONObject customIDUserProperties;

    public RemoteConfig(final JSONObject paramCustomIDEventProperties, final JSONObject paramCustomIDUserProperties) {
        customIDEventProperties = paramCustomIDEventProperties;
        customIDUserProperties = paramCustomIDUserProperties;
    }

    public JSONObject getCustomIDEventProperties() {
        return customIDEventProperties;
    }

    public JSONObject getCustomIDUserProperties() {
        return customIDUserProperties;
    }
}
