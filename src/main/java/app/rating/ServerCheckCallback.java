/*
 * Handles a failed server status check, taking the Volley error, a server label, a message and a
 * Boolean flag. It logs these along with the current check_status URL. It then picks one of three
 * paths from the flag and the size of the shared ServerList.servers list. It either shows an
 * update-required dialog, shows the message and starts a CountdownStarter retry, or drops the
 * first server and reruns MainActivity.checkStatus against the next one.
 */
package app.rating;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.VolleyError;
import com.rallaria.vpn.MainActivity;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ServerCheckCallback extends Lambda implements Function4 {
    public final MainActivity activity;
    public final Function0<Unit> listener;
    public final Ref.LongRef countdown;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        VolleyError error = (VolleyError) obj;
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
        // If the flag is true and the list holds one server or none, the update dialog is shown.
        // If the flag is false, a countdown retry starts whatever the list size. If the flag is
        // true and there are two or more servers, the head is dropped. With three servers, two
        // flag-true failures therefore reach the update dialog.
        if (arrayList.size() <= 1 && booleanValue) {
            MainActivity.sendStateToFragment(this.activity, false, "Please update app");
            this.activity.showUpdateDialog("App is Expired!!!", "Please update app", true);
        } else if (!booleanValue || arrayList.size() <= 1) {
            MainActivity.sendStateToFragment(this.activity, false, str2);
            // The handler is bound to the main looper, so later retry posts run on the UI thread.
            new CountdownStarter(this.countdown, this.activity, str, new Handler(Looper.getMainLooper()), this.listener).run();
        } else {
            if (arrayList.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // Dropping the head changes getFirstServer and getApiBaseUrl, so the next check
            // targets the following host. The change is only in memory; saveServers is what
            // persists the list.
            arrayList.remove(0);
            MainActivity.checkStatus(this.activity, this.listener);
        }
        return Unit.INSTANCE;
    }

    public ServerCheckCallback(MainActivity mainActivity, Function0<Unit> listener, Ref.LongRef countdown) {
        super(4);
        this.activity = mainActivity;
        this.listener = listener;
        this.countdown = countdown;
    }
}
