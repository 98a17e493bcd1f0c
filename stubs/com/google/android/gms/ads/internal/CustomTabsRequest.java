// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.net.Uri;

/** A link to open in a custom tab once the browser's service is bound. */
public final class CustomTabsRequest {
    public final CustomTabsState state;
    public final Context context;
    public final Uri uri;

    public CustomTabsRequest(CustomTabsState state, Context context, Uri uri) {
        this.state = state;
        this.context = context;
        this.uri = uri;
    }
}
