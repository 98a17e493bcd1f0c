// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

public final class AdExecutors {
    /** Runs each task on the thread that hands it in. */
    public static final AdExecutor DEFAULT = Runnable::run;

    private AdExecutors() {
    }
}
