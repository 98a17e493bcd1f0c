// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

/** Thrown when the ad server refused the request, with an SDK error code. */
public final class ServerErrorException extends Exception {
    public final int code;

    public ServerErrorException(int code, String message) {
        super(message);
        this.code = code;
    }
}
