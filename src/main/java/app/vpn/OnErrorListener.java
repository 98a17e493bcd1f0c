/*
 * Handles socket.io's connect_error event the same way the disconnect handler does, only without
 * logging. If the shared flag shows connected, each listener gets false and the flag is cleared;
 * otherwise nothing happens, so repeated errors while reconnecting notify once.
 */
package app.vpn;

import io.socket.emitter.Emitter;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OnErrorListener implements Emitter.Listener {
    public final Ref.BooleanRef connectState;
    public final SocketClient owner;

    public OnErrorListener(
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
        if (connectState.element) {
            final Iterator iterator = CollectionsKt.toList(owner.listeners).iterator();
            while (iterator.hasNext()) {
                final Function1 it = (Function1) iterator.next();
                it.invoke(false);
            }
            // Clearing the flag lets the next connect event report true again.
            connectState.element = false;
        }

    }
}
