// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package com.google.android.gms.ads.internal;

/** Reads one field of an encoded message into it and returns the position after the field. */
public interface FieldReader {
    int read(Object message, int tag, boolean flag, int position);
}
