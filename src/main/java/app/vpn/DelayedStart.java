/*
 * Defers a connection attempt: run calls owner.connect with the stored context and the fixed
 * argument 5.
 */
package app.vpn;

import android.content.Context;

public class DelayedStart implements Runnable {

    public final VpnProfile owner;
    public final Context context;

    public DelayedStart(final VpnProfile owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.connect(context, 5);
    }
}
