// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** A loaded ad of any format. */
public interface AdBase {
}
