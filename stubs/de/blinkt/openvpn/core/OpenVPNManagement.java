// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    interface PausedStateCallback {
        boolean shouldBeRunning();
    }
}
