package app.rating;

import android.os.CountDownTimer;
import android.os.Handler;

import com.rallaria.vpn.MainActivity;

import s6.e_2;
import y6.a_2;
import app.util.collections.f_2;

public final class CountdownStarter implements Runnable {
    public final f_2 countdown;
    public final MainActivity activity;
    public final String serverUrl;
    public final Handler handler;
    public final a_2<e_2> listener;

    public CountdownStarter(f_2 countdown, MainActivity mainActivity, String str, Handler handler, a_2<e_2> listener) {
        this.countdown = countdown;
        this.activity = mainActivity;
        this.serverUrl = str;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        new CountDownTimer(this.countdown.h, 500L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                MainActivity mainActivity = CountdownStarter.this.activity;
                Handler handler = CountdownStarter.this.handler;
                a_2<e_2> listener = CountdownStarter.this.listener;
                f_2 countdown = CountdownStarter.this.countdown;
                CountdownStarter countdownStarter = CountdownStarter.this;
                new Thread(new DownloadManager(mainActivity, handler, listener, countdown, countdownStarter)).start();
            }

            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                MainActivity mainActivity = CountdownStarter.this.activity;
                StringBuilder sb = new StringBuilder();
                sb.append(CountdownStarter.this.serverUrl);
                sb.append(" (");
                long j2 = 1000;
                sb.append((j / j2) + 1);
                sb.append(" second)");
                MainActivity.sendStateToFragment(mainActivity, false, sb.toString());
            }
        }.start();
    }
}
