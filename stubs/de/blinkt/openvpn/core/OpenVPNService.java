// Stand-in for the OpenVPN engine (not served by any registry here).
package de.blinkt.openvpn.core;

/** The engine's service: the last state it reported, and the activity its notification opens. */
public class OpenVPNService {
    public static String M = "";
    public static Class<?> activityClass;
}
