// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

/** The engine's management channel; the stand-in holds no connection, so there is nothing to release. */
public class OpenVpnManagementThread implements OpenVPNManagement {
    public OpenVPNManagement.PausedStateCallback mPauseCallback;

    public void releaseHoldCmd() {
    }
}
