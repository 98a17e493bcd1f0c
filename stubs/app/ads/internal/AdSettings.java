// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Settings the SDK fetched from its server. */
public final class AdSettings {
    public boolean enabled;
}
