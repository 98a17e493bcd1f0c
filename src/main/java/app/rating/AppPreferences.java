/*
 * Reads and writes JSON-backed settings in the app's private SharedPreferences file. saveAdOptions
 * stores an AdConfig's JSON as text under ad_options, and getAdOptions parses that text back into
 * a new AdConfig. getSelectedServer turns the selectedServer entry into a ServerConfig through
 * AdUtils.parseServer. JSON parse errors on reads are rethrown unchecked through sneakyThrow.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AdConfig;
import app.config.ServerConfig;
import app.ads.AdUtils;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    public final void saveAdOptions(AdConfig adConfig) {
        SharedPreferences.Editor edit = this.prefs.edit();
        JSONObject json = adConfig.json;
        // A null JSON is passed to putString as null, which SharedPreferences treats as removing
        // the key; apply writes asynchronously.
        edit.putString("ad_options", json == null ? null : json.toString()).apply();
    }

    public AppPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.rallaria.vpn", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "mPreference.edit()");
        this.editor = edit;
    }

    public final AdConfig getAdOptions() {
        try {
            String string = this.prefs.getString("ad_options", null);
            // A missing key still yields an AdConfig, built around a null JSONObject. Malformed
            // text makes JSONObject throw JSONException, which propagates unchecked.
            return new AdConfig(string != null ? new JSONObject(string) : null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final ServerConfig getSelectedServer() {
        try {
            String string = this.prefs.getString("selectedServer", null);
            // With no saved selection the result is null, not a default config.
            if (string == null) {
                return null;
            }
            return AdUtils.parseServer(new JSONObject(string));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, including checked JSON errors, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so this method never returns normally; the return type only lets
        // callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
