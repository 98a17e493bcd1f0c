// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** What an AdCreator built: the component that loads, and the request it serves. */
public final class AdCreation {
    public final Object component;
    public final Object request;

    public AdCreation(Object component, Object request) {
        this.component = component;
        this.request = request;
    }
}
