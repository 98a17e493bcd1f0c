// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import java.util.concurrent.Executor;

/** Where the SDK runs its background work. */
public interface AdExecutor extends Executor {
}
