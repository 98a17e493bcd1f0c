// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

import java.io.File;

public class VpnStatus {
    /** The engine writes its log cache to this folder; the stand-in keeps no log. */
    public static synchronized void initLogCache(File cacheDir) {
    }
}
