// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** The part of a request that produces one ad format. */
public interface AdRequestComponent<A extends AdBase> {
}
