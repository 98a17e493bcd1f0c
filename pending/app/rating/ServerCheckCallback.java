package app.rating;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rallaria.vpn.MainActivity;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import s6.e_2;
import y6.a_2;
import y6.r_2;
import z1.t_2;
import app.util.collections.d_2;
import app.util.collections.f_2;

public final class ServerCheckCallback extends d_2 implements r_2 {
    public final MainActivity activity;
    public final a_2<e_2> listener;
    public final f_2 countdown;

    @Override
    public Object d(Object obj, Object obj2, Object obj3, Object obj4) {
        t_2 error = (t_2) obj;
        String str = (String) obj2;
        String str2 = (String) obj3;
        boolean booleanValue = (Boolean) obj4;
        StringBuilder sb = new StringBuilder();
        sb.append("error checkStatus : ");
        sb.append(error);
        sb.append(" , ");
        sb.append(str);
        sb.append(" , ");
        sb.append(str2);
        sb.append(" , ");
        sb.append(booleanValue);
        sb.append(" , url : ");
        ServerList instance = ServerList.INSTANCE;
        sb.append(ServerList.getApiBaseUrl());
        sb.append("/check_status");
        Log.w("MainActivity", sb.toString());
        ArrayList<String> arrayList = ServerList.servers;
        if (arrayList.size() <= 1 && booleanValue) {
            MainActivity.sendStateToFragment(this.activity, false, "Please update app");
            this.activity.showUpdateDialog("App is Expired!!!", "Please update app", true);
        } else if (!booleanValue || arrayList.size() <= 1) {
            MainActivity.sendStateToFragment(this.activity, false, str2);
            new CountdownStarter(this.countdown, this.activity, str, new Handler(Looper.getMainLooper()), this.listener).run();
        } else {
            if (arrayList.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            arrayList.remove(0);
            MainActivity.checkStatus(this.activity, this.listener);
        }
        return e_2.a;
    }

    public ServerCheckCallback(MainActivity mainActivity, a_2<e_2> listener, f_2 countdown) {
        super(4);
        this.activity = mainActivity;
        this.listener = listener;
        this.countdown = countdown;
    }
}
