/*
 * Shows a per-second countdown to the next server check and then launches that check off the main
 * thread. run starts a CountDownTimer for countdown.element milliseconds with 500 ms ticks. Each
 * tick sends "serverUrl (N second)" to the fragment. onFinish starts a new thread running
 * DismissRunnable with the same activity, handler, listener, countdown and this starter, so the
 * cycle can repeat.
 */
package app.rating;

import android.os.CountDownTimer;
import android.os.Handler;

import com.rallaria.vpn.MainActivity;

import app.ads.control.DismissRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class CountdownStarter implements Runnable {
    public final Ref.LongRef countdown;
    public final MainActivity activity;
    public final String serverUrl;
    public final Handler handler;
    public final Function0<Unit> listener;

    public CountdownStarter(Ref.LongRef countdown, MainActivity mainActivity, String str, Handler handler, Function0<Unit> listener) {
        this.countdown = countdown;
        this.activity = mainActivity;
        this.serverUrl = str;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The duration is read when run executes, so an increase made by ConnectRetryRunnable
        // before the starter is posted takes effect.
        new CountDownTimer(this.countdown.element, 500L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                MainActivity mainActivity = CountdownStarter.this.activity;
                Handler handler = CountdownStarter.this.handler;
                Function0<Unit> listener = CountdownStarter.this.listener;
                Ref.LongRef countdown = CountdownStarter.this.countdown;
                CountdownStarter countdownStarter = CountdownStarter.this;
                // The follow-up runs on a new thread, not the timer's thread, and gets the same
                // shared state so it can restart this starter.
                new Thread(new DismissRunnable(mainActivity, handler, listener, countdown, countdownStarter)).start();
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                MainActivity mainActivity = CountdownStarter.this.activity;
                StringBuilder sb = new StringBuilder();
                sb.append(CountdownStarter.this.serverUrl);
                sb.append(" (");
                long j2 = 1000;
                // With 2600 ms left, 2600/1000 is 2, plus 1 shows "3 second". The +1 keeps the
                // display from reading 0 while time remains. With 500 ms ticks, most numbers
                // appear twice.
                sb.append((j / j2) + 1);
                sb.append(" second)");
                MainActivity.sendStateToFragment(mainActivity, false, sb.toString());
            }
        }.start();
    }
}
