/*
 * Serializable record of one server entry: address, port, credentials, a protocol code, a start
 * and end time, a load factor, a shown IP and a list of package names. After construction only
 * serverName and connected can change.
 */
package app.config;

import java.io.Serializable;
import java.util.List;

public final class ServerConfig implements Serializable {
    public final long serverId;

    public String serverName;

    public final String country;

    public final String serverAddress;

    public final String username;

    public final String password;

    public final List<String> appsPackages;

    public final int port;

    public final int protocol;

    public final long startTime;

    public final long endTime;

    public final float loadFactor;

    public final String showenIp;

    public boolean connected;

    public ServerConfig(long serverId, String serverName, String country, String serverAddress, String username, String password, List<String> appsPackages, int port, int protocol, long startTime, long endTime, float loadFactor, String showenIp) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.country = country;
        this.serverAddress = serverAddress;
        this.username = username;
        this.password = password;
        // The caller's list is stored by reference, so later changes to it show through here;
        // serializing this object also needs the runtime list to be Serializable.
        this.appsPackages = appsPackages;
        this.port = port;
        this.protocol = protocol;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loadFactor = loadFactor;
        this.showenIp = showenIp;
    }
}
