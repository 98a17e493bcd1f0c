// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

/** An ad error as the SDK passes it around: public code, text, domain, cause and response. */
public final class AdErrorParcel {
    public final int code;
    public final String message;
    public final String domain;
    public AdErrorParcel cause;
    public ResponseInfoParcel responseInfo;

    public AdErrorParcel(int code, String message, String domain, AdErrorParcel cause, ResponseInfoParcel responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }
}
