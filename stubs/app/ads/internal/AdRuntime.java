// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import android.content.Context;

import app.internal.SettingsHolder;

/** The SDK's process state: the application, the SDK version and the settings it fetched. */
public final class AdRuntime {
    public Context appContext;
    public String versionInfo = "";
    public final SettingsHolder settingsHolder = new SettingsHolder();

    public Object getSettingsHolder() {
        return settingsHolder;
    }
}
