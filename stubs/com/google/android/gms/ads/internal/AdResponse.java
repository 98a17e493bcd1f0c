// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

/** A server's ad response, as far as error reports read it. */
public final class AdResponse {
    public final String responseId;
    public final String mediationAdapter;

    public AdResponse(String responseId, String mediationAdapter) {
        this.responseId = responseId;
        this.mediationAdapter = mediationAdapter;
    }
}
