// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Holds the ad a loader is waiting for. */
public final class PendingAdHolder<A> {
    public A ad;
}
