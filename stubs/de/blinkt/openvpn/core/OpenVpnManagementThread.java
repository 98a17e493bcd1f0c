// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

/** The engine's management channel; releasing the hold lets a held connection go on. */
public class OpenVpnManagementThread implements OpenVPNManagement {
    public OpenVPNManagement.PausedStateCallback mPauseCallback;
    public boolean held = true;

    public void releaseHoldCmd() {
        held = false;
    }
}
