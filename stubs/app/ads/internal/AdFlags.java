// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

/** The SDK's server-side flags that the app's helpers read. */
public enum AdFlags {
    /** A base64 keyset for the SDK's encryption, or none. */
    ENCODED_KEYSET,
    /** Above zero, app-open ads may load. */
    APP_OPEN_THRESHOLD,
    /** On, app-open ads also need the SDK settings to allow them. */
    APP_OPEN_SETTINGS_CHECK,
    /** Above zero, a mediation adapter that returns nothing counts as no fill. */
    MEDIATION_NO_FILL,
    /** Above zero, a mediation show error is passed on as its cause. */
    MEDIATION_SHOW_ERROR_CAUSE,
    /** On, errors carry the ad response they came with. */
    ATTACH_RESPONSE_INFO
}
