// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.common;

import app.ads.internal.AdRuntime;

/** The SDK's single process-wide state. */
public final class Ads {
    public static final Ads INSTANCE = new Ads();

    public final AdRuntime runtime = new AdRuntime();
}
