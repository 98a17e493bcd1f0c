// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import android.content.Context;
import android.util.Log;

/** Reports the SDK's own exceptions; here they go to the log. */
public final class CrashReporter {
    public final String versionInfo;

    private CrashReporter(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public static CrashReporter forContext(Context context, String versionInfo) {
        return new CrashReporter(versionInfo);
    }

    public void report(Throwable error, String where) {
        Log.w("Ads", where + " (" + versionInfo + ")", error);
    }
}
