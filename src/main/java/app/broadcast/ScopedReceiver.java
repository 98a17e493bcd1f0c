/*
 * Keeps a system broadcast receiver registered only while something needs it. updateRegistration
 * registers a ReceiverAdapter wrapping this object when sticky is set or callbacks is non-empty,
 * and unregisters it once neither holds. The receiver field records whether a registration exists,
 * so callers change sticky or callbacks first and then call updateRegistration.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

public abstract class ScopedReceiver {
    public final EventDispatcher dispatcher;
    public final Set callbacks = new HashSet();
    public ReceiverAdapter receiver = null;
    public final Context context;
    public final IntentFilter intentFilter;
    public volatile boolean sticky = false;

    public ScopedReceiver(
            final EventDispatcher dispatcher,
            final IntentFilter intentFilter,
            final Context context
    ) {
        this.dispatcher = dispatcher;
        this.intentFilter = intentFilter;
        // The application context is used when one exists and the given context otherwise, so
        // register and unregister always go through the same context.
        final Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public abstract void onReceive(final Context context, final Intent intent);

    public final void updateRegistration() {
        if ((sticky || !callbacks.isEmpty()) && receiver == null) {
            receiver = new ReceiverAdapter(this);
            this.context.registerReceiver(receiver, intentFilter);
        }

        if (!(sticky || !callbacks.isEmpty()) && receiver != null) {
            this.context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
