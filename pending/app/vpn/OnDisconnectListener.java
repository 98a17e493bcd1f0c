package app.vpn;

import android.util.Log;

import java.util.Iterator;

import state.ConnectState;

import core.ArgChecks;

import collections.Lists;

import emitter.EventEmitter;

import functions.Callback;

/**
 * Notifies false only on the change from connected to disconnected. Repeated disconnect events
 * after the first do nothing.
 */
public final class OnDisconnectListener implements EventEmitter.Listener {
    public final ConnectState connectState;
    public final SocketClient owner;

    public OnDisconnectListener(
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

        Log.w("Socket", "on disconnect");
        if (connectState.connected) {
            // Iterates over a copy, so callbacks may change the listener list.
            final Iterator iterator = Lists.copyOf(owner.listeners).iterator();
            while (iterator.hasNext()) {
                final Callback it = (Callback) iterator.next();
                it.onResult(false);
            }
            // The flag is set only after every callback returns. If one throws, the next
            // disconnect notifies again.
            connectState.connected = false;
        }

    }
}
