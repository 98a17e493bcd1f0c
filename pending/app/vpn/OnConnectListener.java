package app.vpn;

import android.util.Log;

import java.util.Iterator;

import state.ConnectState;

import core.ArgChecks;

import collections.Lists;

import emitter.EventEmitter;

import functions.Callback;

/**
 * Shares one ConnectState with the disconnect and error listeners. It notifies true only on the
 * change from disconnected to connected.
 */
public final class OnConnectListener implements EventEmitter.Listener {
    public final ConnectState connectState;
    public final SocketClient owner;

    public OnConnectListener(
            final ConnectState connectState,
            final SocketClient owner
    ) {
        this.connectState = connectState;
        this.owner = owner;
    }

    @Override
    public final void call(final Object... args) {
        final ConnectState connectState = this.connectState;
        final SocketClient owner = this.owner;
        ArgChecks.requireNotNull(connectState, "$lastConnectedStatus");
        ArgChecks.requireNotNull(owner, "this$0");

        Log.w("Socket", "on connect");
        if (!connectState.connected) {
            // Iterates over a copy, so callbacks may add or remove listeners meanwhile.
            final Iterator iterator = Lists.copyOf(owner.listeners).iterator();
            while (iterator.hasNext()) {
                final Callback it = (Callback) iterator.next();
                it.onResult(true);
            }
            // The flag is set after the callbacks, so they still see false. If a callback throws,
            // the next connect notifies again.
            connectState.connected = true;
        }

    }
}
