/*
 * Runs one of five steps picked by the constructor used, since each constructor fixes kind and
 * stores its own typed object in target. run switches on kind and casts target back to that
 * constructor's type, so a kind and its target must always match. Kinds 0 and 4 both use
 * isServerReachable, a short TCP probe, and post a Runnable carrying its answer to handler. Kind 2
 * never posts and works on the adapter and views directly, so it has to be run on the main thread.
 */
package app.ads.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.config.AppInfo;
import app.main.observers.VpnPermissionRunnable;
import app.rating.ActionRunnable;
import app.rating.ConnectRetryRunnable;
import app.rating.CountdownStarter;
import app.rating.ServerList;
import app.ui.dialog.MessageDialogFragment;

import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.main.MainFragment;
import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * One Runnable for several background steps, chosen by kind like ActionRunnable. 0 checks that
 * the central server can be reached before connecting, 1 waits and retries the banner ad, 2 shows
 * the loaded app list, 3 loads the dialog's image from extraText, and 4 checks the central server
 * again after a failed status check. Kinds 0, 1, 3 and 4 run on their own thread and hand their
 * result to the main-looper handler.
 */
public final class DismissRunnable implements Runnable {
    /**
     * Set only by the constructors, 0 to 4; any value other than 0 to 3 falls to the default
     * branch, which casts target to MainActivity.
     */
    public final int kind;
    /**
     * Typed as Object so one field serves every kind; a target of the wrong type for its kind
     * throws ClassCastException in run.
     */
    public final Object target;
    /**
     * Null for kind 2, which never posts.
     */
    public final Handler handler;
    /**
     * Read only by kind 2.
     */
    public ArrayList<AppInfo> apps;
    /**
     * listener, countdown and countdownStarter are set and read only for kind 4, which hands them
     * unchanged to ConnectRetryRunnable.
     */
    public Function0 listener;
    public Ref.LongRef countdown;
    public CountdownStarter countdownStarter;

    public DismissRunnable(MainFragment mainFragment, Handler handler) {
        this.kind = 0;
        this.target = mainFragment;
        this.handler = handler;
    }

    public DismissRunnable(AdController adController, Handler handler) {
        this.kind = 1;
        this.target = adController;
        this.handler = handler;
    }

    public DismissRunnable(WelleLixFragment welleLixFragment, ArrayList<AppInfo> apps) {
        this.kind = 2;
        this.target = welleLixFragment;
        this.handler = null;
        this.apps = apps;
    }

    public DismissRunnable(MessageDialogFragment dialog, Handler handler) {
        this.kind = 3;
        this.target = dialog;
        this.handler = handler;
    }

    public DismissRunnable(MainActivity mainActivity, Handler handler, Function0 listener, Ref.LongRef countdown, CountdownStarter countdownStarter) {
        this.kind = 4;
        this.target = mainActivity;
        this.handler = handler;
        this.listener = listener;
        this.countdown = countdown;
        this.countdownStarter = countdownStarter;
    }

    /** True when a TCP connection to the central server's API port opens within three seconds. */
    public static boolean isServerReachable() {
        String base = ServerList.getApiBaseUrl();
        // A null base counts as unreachable without opening a socket.
        if (base == null) {
            return false;
        }
        // Uri.getPort gives -1 when the URL names no port, and InetSocketAddress rejects that or a
        // null host with IllegalArgumentException, which the catch turns into false.
        Uri uri = Uri.parse(base);
        try (Socket socket = new Socket()) {
            // The wait is capped at 3000 ms; a refused, unresolved or timed-out connect throws and
            // yields false, and try-with-resources closes the socket either way.
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                boolean online = isServerReachable();
                handler.post(new VpnPermissionRunnable(online, (MainFragment) target));
                return;
            }
            case 1: {
                try {
                    // An interrupt during the five-second wait cancels the retry, so nothing is
                    // posted.
                    Thread.sleep(5000L);
                } catch (InterruptedException e) {
                    return;
                }
                handler.post(new ActionRunnable((AdController) target));
                return;
            }
            case 2: {
                WelleLixFragment fragment = (WelleLixFragment) target;
                // Both lists are reset to the same apps so the full set and the shown rows agree
                // after the load.
                fragment.adapter.allItems.clear();
                fragment.adapter.allItems.addAll(apps);
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(apps);
                fragment.adapter.notifyDataSetChanged();
                // binding is null once the fragment's view is gone; then only the adapter is
                // updated.
                if (fragment.binding != null) {
                    fragment.binding.pb.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                MessageDialogFragment dialog = (MessageDialogFragment) target;
                Bitmap bitmap;
                // extraText is taken as the image URL; a null or malformed URL or a network
                // failure ends the step with nothing posted.
                try (InputStream in = new URL(dialog.extraText).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return;
                }
                handler.post(() -> {
                    // This runs later on the handler's thread, when the dialog may have lost its
                    // view, and decodeStream returns null rather than throwing for data it cannot
                    // decode.
                    if (dialog.binding != null && bitmap != null) {
                        AppCompatImageView aiv = dialog.binding.aiv;
                        aiv.setImageBitmap(bitmap);
                        aiv.setVisibility(View.VISIBLE);
                    }
                });
                return;
            }
            default: {
                // Same probe as kind 0; the answer and the kind-4 fields go to
                // ConnectRetryRunnable, which also gets handler.
                boolean connected = isServerReachable();
                handler.post(new ConnectRetryRunnable(connected, (MainActivity) target, listener, countdown, handler, countdownStarter));
            }
        }
    }
}
