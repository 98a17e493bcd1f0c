/*
 * Static wrappers that pass a message, and for warnings and errors a Throwable, to
 * android.util.Log under one fixed tag; the private constructor prevents instances.
 */
package app.util;

import android.util.Log;

/**
 * The ads code's log, under the tag "Ads".
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
