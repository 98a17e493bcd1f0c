// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** Runs JavaScript in an ad's web view. */
public interface ScriptSink {
    void evaluate(String script);
}
