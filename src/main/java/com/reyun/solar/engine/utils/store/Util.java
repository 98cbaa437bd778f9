/*
 * Turns an activity's title into a String, or null when the activity returns no title; a null
 * activity throws.
 */
package com.reyun.solar.engine.utils.store;

import android.app.Activity;

public final class Util {

    private Util() {
    }

    /** The activity's title: its label unless one was set. */
    public static String getActivityTitle(final Activity paramActivity) {
        final CharSequence title = paramActivity.getTitle();
        return title == null ? null : title.toString();
    }
}
