// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** How the app configured an ad request. */
public class AdRequestConfig {
}
