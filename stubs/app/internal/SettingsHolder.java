// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.internal;

import app.ads.internal.AdSettings;

/** The settings in force, read and replaced under lock. */
public final class SettingsHolder {
    public final Object lock = new Object();
    public AdSettings settings = new AdSettings();
}
