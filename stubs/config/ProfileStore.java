// Stand-in for the OpenVPN engine (not served by any registry here).
package config;

import android.content.Context;

import app.vpn.VpnProfile;

/** Keeps the profile last saved, and its name in the engine's preferences. */
public class ProfileStore {
    public static VpnProfile lastProfile;

    public static void save(Context context, VpnProfile profile) {
        lastProfile = profile;
        context.getSharedPreferences("de.blinkt.openvpn", Context.MODE_PRIVATE).edit().putString("last_profile", profile.name).apply();
    }
}
