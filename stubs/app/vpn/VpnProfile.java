// Stand-in for the OpenVPN engine (not served by any registry here).
package app.vpn;

import android.content.Context;

import com.rallaria.vpn.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The VPN profile that ConfigParser builds from a client config. */
public class VpnProfile {
    public String name;
    public String packageName;
    public Long id;
    public String username;
    public String password;
    public boolean autoStart;
    /** Packages handed to the engine with the profile (the apps kept out of the tunnel). */
    public final List<String> extraArgs = new ArrayList<>();
    /** Each "remote" line: host, port and protocol. */
    public final List<String[]> remotes = new ArrayList<>();
    /** Every directive with its arguments, and each inline block under its tag. */
    public final Map<String, String> options = new LinkedHashMap<>();

    /** R.string.no_error_found, or the string of what keeps the profile from starting. */
    public int validate(Context context) {
        if (remotes.isEmpty()) {
            return R.string.no_remote_defined;
        }
        if (!options.containsKey("ca")) {
            return R.string.no_ca_cert_selected;
        }
        return R.string.no_error_found;
    }

    /** Starts the tunnel for this profile; the reason says who asked (5: a delayed retry). */
    public void connect(Context context, int startReason) {
        config.VpnLauncher.start(this, context);
    }

    @Override
    public String toString() {
        return "profile " + name + " " + remotes.size() + " remote(s) " + options.keySet();
    }
}
