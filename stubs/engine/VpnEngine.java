// Stand-in for the OpenVPN engine (not served by any registry here).
package engine;

/** The running tunnel's handles, set by VpnLauncher.start; before that both are null. */
public final class VpnEngine {
    public static Service service;
    public static Tunnel process;

    public interface Service {
        void stopVpn();
    }

    public interface Tunnel {
        void destroy();
    }
}
