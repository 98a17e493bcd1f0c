package app.rating;

import android.os.Handler;

import com.rallaria.vpn.MainActivity;

import m2.y_2;
import y6.a_2;
import app.util.collections.f_2;

public final class ConnectRetryRunnable implements Runnable {
    public final boolean connected;
    public final MainActivity activity;
    public final a_2 listener;
    public final f_2 countdown;
    public final Handler handler;
    public final CountdownStarter retryRunnable;

    @Override
    public final void run() {
        boolean connected = this.connected;
        MainActivity mainActivity = this.activity;
        a_2 listener = this.listener;
        f_2 countdown = this.countdown;
        Handler handler = this.handler;
        CountdownStarter countdownStarter = this.retryRunnable;
        y_2.d(mainActivity, "this$0");
        y_2.d(listener, "$listener");
        y_2.d(countdown, "$millisLnFuture");
        y_2.d(handler, "$handler");
        y_2.d(countdownStarter, "$runnable");
        if (connected) {
            MainActivity.sendStateToFragment(mainActivity, false, "connecting to server ...");
            MainActivity.checkStatus(mainActivity, listener);
            return;
        }
        long millis = countdown.h;
        countdown.h = millis + (millis < 15000 ? 3000L : 0L);
        MainActivity.sendStateToFragment(mainActivity, false, "Failed Connection !");
        handler.postDelayed(countdownStarter, 2000L);
    }

    public ConnectRetryRunnable(boolean connected, MainActivity mainActivity, a_2 listener, f_2 countdown, Handler handler, CountdownStarter countdownStarter) {
        this.connected = connected;
        this.activity = mainActivity;
        this.listener = listener;
        this.countdown = countdown;
        this.handler = handler;
        this.retryRunnable = countdownStarter;
    }

}
