// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

/** Thrown when a load failed with an SDK error code, and the error behind it when there is one. */
public final class AdLoadException extends Exception {
    public final int code;
    public final AdErrorParcel errorCause;

    public AdLoadException(int code, AdErrorParcel errorCause) {
        super(errorCause == null ? null : errorCause.message);
        this.code = code;
        this.errorCause = errorCause;
    }
}
