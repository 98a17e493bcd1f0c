/*
 * Handles socket.io's disconnect event for SocketClient, sharing one Ref.BooleanRef with the
 * connect and error handlers. Listeners receive false only when the flag records a connected
 * state, and the flag is then cleared. A disconnect that follows a connect_error which already
 * reported false stays silent.
 */
package app.vpn;

import android.util.Log;

import io.socket.emitter.Emitter;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OnDisconnectListener implements Emitter.Listener {
    public final Ref.BooleanRef connectState;
    public final SocketClient owner;

    public OnDisconnectListener(
            final Ref.BooleanRef connectState,
            final SocketClient owner
    ) {
        this.connectState = connectState;
        this.owner = owner;
    }

    @Override
    public final void call(final Object... args) {
        final Ref.BooleanRef connectState = this.connectState;
        final SocketClient owner = this.owner;
        Intrinsics.checkNotNullParameter(connectState, "$lastConnectedStatus");
        Intrinsics.checkNotNullParameter(owner, "this$0");

        Log.w("Socket", "on disconnect");
        if (connectState.element) {
            // Iterates a copy of listeners, so changes made by a callback do not affect this pass.
            final Iterator iterator = CollectionsKt.toList(owner.listeners).iterator();
            while (iterator.hasNext()) {
                final Function1 it = (Function1) iterator.next();
                it.invoke(false);
            }
            connectState.element = false;
        }

    }
}
