// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** The loader used when a format is switched off: it loads nothing. */
public final class NoOpAdLoader<R, A> implements AdLoader<R, A> {
}
