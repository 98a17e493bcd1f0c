package app.vpn;

import java.util.Iterator;

import state.ConnectState;

import core.ArgChecks;

import collections.Lists;

import emitter.EventEmitter;

import functions.Callback;

/**
 * A connect error is handled like a disconnect, without logging. It notifies false only if the
 * shared state was connected.
 */
public final class OnErrorListener implements EventEmitter.Listener {
    public final ConnectState connectState;
    public final SocketClient owner;

    public OnErrorListener(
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
        if (connectState.connected) {
            // A copy protects the loop from listener changes made inside callbacks.
            final Iterator iterator = Lists.copyOf(owner.listeners).iterator();
            while (iterator.hasNext()) {
                final Callback it = (Callback) iterator.next();
                it.onResult(false);
            }
            connectState.connected = false;
        }

    }
}
