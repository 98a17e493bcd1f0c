// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Puts what a component loads into the loader's holder. */
public final class LoaderCallback {
    public final PendingAdHolder holder;

    public LoaderCallback(PendingAdHolder holder) {
        this.holder = holder;
    }
}
