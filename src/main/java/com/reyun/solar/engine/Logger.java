/*
 * Logs a throwable at error level under the tag SolarEngine; a throwable with no message is logged
 * as "null".
 */
package com.reyun.solar.engine;

import android.util.Log;

public final class Logger {

    private static final String TAG = "SolarEngine";

    public void logError(final Throwable paramThrowable) {
        Log.e(TAG, String.valueOf(paramThrowable.getMessage()), paramThrowable);
    }
}
