// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Runs a component's load on an executor. */
public final class AdLoadTask {
    public final Object component;
    public final AdExecutor executor;

    public AdLoadTask(Object component, AdExecutor executor) {
        this.component = component;
        this.executor = executor;
    }
}
