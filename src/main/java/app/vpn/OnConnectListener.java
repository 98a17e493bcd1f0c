/*
 * Handles socket.io's connect event for SocketClient. Every registered listener receives true only
 * if the shared flag says the last reported state was disconnected, and the flag is then set.
 * Connect events that repeat without a disconnect or error in between therefore produce no further
 * notifications.
 */
package app.vpn;

import android.util.Log;

import io.socket.emitter.Emitter;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Shares one Ref.BooleanRef with the disconnect and error listeners. It notifies true only on the
 * change from disconnected to connected.
 */
public final class OnConnectListener implements Emitter.Listener {
    public final Ref.BooleanRef connectState;
    public final SocketClient owner;

    public OnConnectListener(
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
        // Each check throws if its captured reference is null.
        Intrinsics.checkNotNullParameter(connectState, "$lastConnectedStatus");
        Intrinsics.checkNotNullParameter(owner, "this$0");

        Log.w("Socket", "on connect");
        if (!connectState.element) {
            // Iterating a copy means a listener that adds or removes listeners during invoke
            // cannot disturb this loop.
            final Iterator iterator = CollectionsKt.toList(owner.listeners).iterator();
            while (iterator.hasNext()) {
                final Function1 it = (Function1) iterator.next();
                it.invoke(true);
            }
            connectState.element = true;
        }

    }
}
