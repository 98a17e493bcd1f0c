// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import app.ads.CustomTabsConnection;

/** One custom-tab use: the bound connection, its client and session, and the link to open. */
public final class CustomTabsState {
    public CustomTabsSession session;
    public CustomTabsClient client;
    public CustomTabsConnection connection;
    public CustomTabsRequest request;
}
