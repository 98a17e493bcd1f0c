// Stand-in for the OpenVPN engine (not served by any registry here).
package config;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.vpn.VpnProfile;

import de.blinkt.openvpn.core.OpenVPNService;

import engine.VpnEngine;

/**
 * Starts the tunnel. The tunnel is a device and is not rebuilt: the launch reports the states the
 * app listens for (authenticating, then CONNECTED) as "connectionState" broadcasts, and stopping
 * reports DISCONNECTED.
 */
public class VpnLauncher {
    public static VpnProfile running;

    public static void start(VpnProfile profile, Context context) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        running = profile;
        VpnEngine.service = () -> {
            running = null;
            report(app, "DISCONNECTED");
        };
        VpnEngine.process = () -> main.removeCallbacksAndMessages(null);
        main.post(() -> report(app, "authenticating"));
        main.postDelayed(() -> {
            if (running == profile) {
                report(app, "CONNECTED");
            }
        }, 500L);
    }

    static void report(Context context, String state) {
        OpenVPNService.M = state;
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        intent.putExtra("duration", "00:00:00");
        intent.putExtra("lastPacketReceive", "0");
        intent.putExtra("byteIn", "0 B");
        intent.putExtra("byteOut", "0 B");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
