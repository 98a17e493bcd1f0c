/*
 * Reads ad settings from a JSON object that may be null, falling back to a default whenever the
 * object is null or lacks the key. Each getter checks the key with has before reading it, so a
 * JSONException can come only from a key that is present but holds a value of the wrong type.
 * Calling ensureJson swaps a null object for an empty one, after which every getter returns its
 * fallback.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig {
    public JSONObject json;

    public AdConfig(JSONObject json) {
        this.json = json;

    }

    public final void ensureJson() {
        if (json == null)
            json = new JSONObject();
    }

    /**
     * Returns 0 when the object or the key is missing; a value that is not an integer surfaces as
     * the declared JSONException.
     */
    public final int getRequestAfterInterstitialAd() throws JSONException {
        int ret = 0;
        if (json != null && json.has("request_after_interstitial_ad")) {
            if (json != null) {
                ret = json.getInt("request_after_interstitial_ad");
            }
        }
        return ret;
    }

    public final int getRequestBeforeInterstitialAd() {
        int ret = 0;
        if (json != null && json.has("request_before_interstitial_ad")) {
            if (json != null) {
                try {
                    ret = json.getInt("request_before_interstitial_ad");
                } catch (JSONException e) {
                    // Rethrows the JSONException without declaring it, so this getter keeps a
                    // signature with no throws clause.
                    throw sneakyThrow(e);
                }
            }
        }
        return ret;
    }

    public final String getBottomBannerAdUnitId() {
        String ret = "ca-app-pub-3940256099942544/6300978111";
        if (json != null && json.has("ad_unit_id_bottom_banner")) {
            String m;
            try {
                m = (json != null) ? json.getString("ad_unit_id_bottom_banner") : null;
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            // The default id is used both when the key is absent and when the read produces null.
            ret = m == null ? "ca-app-pub-3940256099942544/6300978111" : m;
        }
        return ret;
    }

    /**
     * Returns 0 when the object or the key is absent; read errors propagate as the declared
     * JSONException.
     */
    public final int getRequestBottomBannerAd() throws JSONException {
        int m = 0;
        if (json != null && json.has("request_bottom_banner_ad")) {
            m = (json != null) ? json.getInt("request_bottom_banner_ad") : 0;
        }
        return m;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
