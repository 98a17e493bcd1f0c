// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

/** What is known of the ad response behind an error. */
public final class ResponseInfoParcel {
    public final String responseId;
    public final String loadedAdapter;
    public final AdResponse response;
    public final String mediationAdapter;

    public ResponseInfoParcel(String responseId, String loadedAdapter, AdResponse response, String mediationAdapter) {
        this.responseId = responseId;
        this.loadedAdapter = loadedAdapter;
        this.response = response;
        this.mediationAdapter = mediationAdapter;
    }
}
