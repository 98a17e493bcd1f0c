/*
 * Runs one step of the connect retry loop, using a result flag captured when it was built. On
 * success it reports that it is connecting and calls MainActivity.checkStatus again with the
 * listener. On failure it lengthens the shared countdown, reports the failure, and posts the
 * CountdownStarter on the handler two seconds later. That starter counts down and then starts
 * another check.
 */
package app.rating;

import android.os.Handler;

import com.rallaria.vpn.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ConnectRetryRunnable implements Runnable {
    public final boolean connected;
    public final MainActivity activity;
    public final Function0 listener;
    /**
     * This mutable holder is shared with CountdownStarter and DismissRunnable, so a change here
     * sets the length of the next countdown.
     */
    public final Ref.LongRef countdown;
    public final Handler handler;
    public final CountdownStarter retryRunnable;

    @Override
    public final void run() {
        boolean connected = this.connected;
        MainActivity mainActivity = this.activity;
        Function0 listener = this.listener;
        Ref.LongRef countdown = this.countdown;
        Handler handler = this.handler;
        CountdownStarter countdownStarter = this.retryRunnable;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(countdown, "$millisLnFuture");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Intrinsics.checkNotNullParameter(countdownStarter, "$runnable");
        if (connected) {
            MainActivity.sendStateToFragment(mainActivity, false, "connecting to server ...");
            MainActivity.checkStatus(mainActivity, listener);
            return;
        }
        long millis = countdown.element;
        // The countdown grows by 3000 ms only while it is below 15000. For example, 12000 becomes
        // 15000 and then stays there, while 14000 becomes 17000 and stops growing.
        countdown.element = millis + (millis < 15000 ? 3000L : 0L);
        MainActivity.sendStateToFragment(mainActivity, false, "Failed Connection !");
        // The same starter instance is reposted, and it reads the updated countdown.element when
        // its timer starts.
        handler.postDelayed(countdownStarter, 2000L);
    }

    public ConnectRetryRunnable(boolean connected, MainActivity mainActivity, Function0 listener, Ref.LongRef countdown, Handler handler, CountdownStarter countdownStarter) {
        this.connected = connected;
        this.activity = mainActivity;
        this.listener = listener;
        this.countdown = countdown;
        this.handler = handler;
        this.retryRunnable = countdownStarter;
    }

}
