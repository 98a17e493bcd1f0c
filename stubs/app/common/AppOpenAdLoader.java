// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.common;

import app.ads.internal.AdExecutor;
import app.ads.internal.AdLoadTask;
import app.ads.internal.AdLoader;
import app.ads.internal.AdLoaderWrapper;

/** The app-open ad loader: it runs the load task for its request and ad target. */
public final class AppOpenAdLoader implements AdLoader {
    public final AdLoaderWrapper fallback;
    public final AdLoadTask task;
    public final Object request;
    public final Object target;
    public final AdExecutor executor;

    public AppOpenAdLoader(AdLoaderWrapper fallback, AdLoadTask task, Object request, Object target, AdExecutor executor) {
        this.fallback = fallback;
        this.task = task;
        this.request = request;
        this.target = target;
        this.executor = executor;
    }
}
