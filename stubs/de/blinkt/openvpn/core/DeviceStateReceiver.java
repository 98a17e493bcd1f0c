// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

/** Tells the management thread whether the tunnel should run; here the device is always up. */
public class DeviceStateReceiver implements OpenVPNManagement.PausedStateCallback {
    @Override
    public boolean shouldBeRunning() {
        return true;
    }
}
