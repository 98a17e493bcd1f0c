// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;

/** Builds the parts that load one ad format. */
public interface AdCreator {
    AdCreation create(AdFormat format, Context context, AdRequestConfig config, LoaderCallback callback);
}
