/*
 * Opens a socket.io connection to a server and reports connection changes to the Function1
 * callbacks in listeners. The constructor configures reconnection, registers connect, disconnect
 * and connect_error handlers that share one Ref.BooleanRef starting false, and connects at once.
 * disconnect closes the socket on a new thread.
 */
package app.vpn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class SocketClient {
    @SuppressLint("StaticFieldLeak")
    public static SocketClient instance;

    public final Socket socket;
    /**
     * This flag is cleared only by disconnect. The socket listeners track their state in
     * Ref.BooleanRef instead.
     */
    public boolean connected;

    public String url;
    public final ArrayList<Function1<Boolean, Unit>> listeners;

    public SocketClient(final Context context, final String server) throws URISyntaxException {
        this.url = server;
        final IO.Options options = new IO.Options();
        options.path = "/socket.io";
        options.reconnection = true;
        options.forceNew = true;
        // Reconnect waits start at 2000 ms and are capped at 15000 ms.
        options.reconnectionDelay = 2000L;
        options.reconnectionDelayMax = 15000L;

        this.socket = IO.socket(server, options);

        Log.w("Socket", "connect");
        final Ref.BooleanRef connectState = new Ref.BooleanRef();
        this.socket.on("connect", new OnConnectListener(connectState, this));
        this.socket.on("disconnect", new OnDisconnectListener(connectState, this));
        this.socket.on("connect_error", new OnErrorListener(connectState, this));
        // The list is created before connect is called, so it exists by the time any handler reads
        // it.
        this.listeners = new ArrayList<>();
        this.socket.connect();
    }

    public final void disconnect() {
        Log.w("Socket", "disconnect");
        final Socket socket = this.socket;
        socket.getClass();
        // close runs on a separate thread so the caller does not wait for it; connected is cleared
        // straight away whether or not the close has finished.
        new Thread(socket::close).start();
        this.connected = false;
    }
}
