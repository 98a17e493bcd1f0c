// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

import android.content.ComponentName;

import app.ads.CustomTabsConnection;

import java.lang.ref.WeakReference;

/** The connection the SDK binds to the browser; it holds its use weakly. */
public final class CustomTabsLauncher extends CustomTabsConnection {
    public final WeakReference<CustomTabsState> state;

    public CustomTabsLauncher(CustomTabsState state) {
        this.state = new WeakReference<>(state);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CustomTabsState held = state.get();
        if (held != null) {
            held.client = null;
            held.session = null;
        }
    }
}
