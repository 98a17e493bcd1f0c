/*
 * Holds the static list of central server base URLs and some device helpers. The list starts with
 * three built-in hosts. getFirstServer and getApiBaseUrl always read the list's head, so removing
 * the head elsewhere switches the active server. saveServers replaces the list, stores it as Gson
 * JSON in the package-named preferences under center_server_list, and records the first host with
 * port 3020 as central_server in a second preferences file.
 */
package app.rating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ServerList {

    public static final ServerList INSTANCE = null;

    /**
     * The list is mutated in place by ServerCheckCallback and saveServers, and every reader sees
     * the same object.
     */
    public static final ArrayList<String> servers;

    public static final String serverListKey;

    static {
        ArrayList<String> arrayList = new ArrayList<>();
        servers = arrayList;
        arrayList.add("http://vpn-hub.example");
        arrayList.add("http://203.0.113.10");

        arrayList.add("http://192.168.147.5");

        serverListKey = "center_server_list";
    }

    public static final int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static final String getFirstServer() {
        List firstOrNull = servers;
        Intrinsics.checkNotNullParameter(firstOrNull, "$this$firstOrNull");
        // An empty list gives null instead of throwing.
        return (String) (firstOrNull.isEmpty() ? null : firstOrNull.get(0));
    }

    public static final String getApiBaseUrl() {
        return getFirstServer() == null ? null : Intrinsics.stringPlus(getFirstServer(), ":3000");
    }

    public static final void saveServers(Context context, List<String> newServers) {
        servers.clear();
        // The contents are replaced in place, so code holding the servers list sees the new
        // entries.
        servers.addAll(newServers);
        Gson gson = new Gson();
        // The runtime class is ArrayList, so Gson writes the list as a JSON array of strings.
        Class<?> tClass = servers.getClass();
        StringWriter sw = new StringWriter();
        try {
            if (false) {
                throw (IOException) null;
            }
            JsonWriter newJsonWriter = new JsonWriter(sw);
            newJsonWriter.setSerializeNulls(false);
            gson.toJson(servers, tClass, newJsonWriter);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        String serialized = sw.toString();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(serverListKey, serialized).apply();
        String firstServer = getFirstServer();
        if (firstServer == null) {
            firstServer = null;
        } else {
            firstServer = Intrinsics.stringPlus(firstServer, ":3020");
        }
        // When the new list is empty nothing is written, and the previous central_server value
        // stays in place.
        if (firstServer != null) {
            SharedPreferences oneServerPreference = context.getSharedPreferences("de.blinkt.openvpn", Context.MODE_PRIVATE);
            oneServerPreference.edit().putString("central_server", firstServer).apply();
        }
    }

    @SuppressLint("HardwareIds")
    public static final String getAndroidId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String androidId;
        try {
            // If this lookup throws, the result is "emulator"; if it returns null, the method
            // returns "0".
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "emulator";
        }
        return androidId == null ? "0" : androidId;
    }
}
