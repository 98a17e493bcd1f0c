package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The system receiver a ScopedReceiver registers; it hands each broadcast to its owner.
 */
public final class ReceiverAdapter extends BroadcastReceiver {
    public final ScopedReceiver owner;

    public ReceiverAdapter(ScopedReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onReceive(context, intent);
    }
}
