// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

import java.io.File;

public class VpnStatus {
    public static File logCacheDir;

    /** Keeps the folder the engine writes its log cache to. */
    public static synchronized void initLogCache(File cacheDir) {
        logCacheDir = cacheDir;
    }
}
