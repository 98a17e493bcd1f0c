// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Loads ads of one format for one kind of request. */
public interface AdLoader<R, A> {
}
