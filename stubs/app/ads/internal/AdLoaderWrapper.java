// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Hands loads on to the loader it wraps. */
public final class AdLoaderWrapper {
    public final AdLoader loader;

    public AdLoaderWrapper(AdLoader loader) {
        this.loader = loader;
    }
}
