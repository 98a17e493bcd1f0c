/*
 * Reacts to a failed Volley request in one of two ways, chosen by which constructor built the
 * listener. In the main-fragment case it posts a new DownloadTask to the main looper five seconds
 * later, but only while the fragment's submit counter is below five and the fragment is resumed;
 * otherwise the error is dropped. This listener only reads that counter and never increments it.
 * In the server-list case it writes the error into the result view, runs the caller's callback,
 * then makes the view visible.
 */
package app.main.observers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.download.DownloadTask;
import app.ui.serverlist.ServerListFragment;
import app.ui.serverlist.ServerListFragmentBinding;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallaria.vpn.ui.main.MainFragment;
import com.rallaria.vpn.ui.mylocation.MyLocationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error listener shared by MainFragment (kind 0, where extra is the location info) and
 * ServerListFragment (kind 1, where extra is a Function0).
 */
public final class ErrorHandlerListener implements Response.ErrorListener {
    /**
     * Any value other than 0 takes the server-list branch, so only the two constructors keep kind,
     * target and extra consistent for the casts.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ErrorHandlerListener(MainFragment mainFragment, MyLocationFragment.LocationInfo locationInfo) {
        this.kind = 0;
        this.target = mainFragment;
        this.extra = locationInfo;
    }

    public ErrorHandlerListener(ServerListFragment serverListFragment, Function0 listener) {
        this.kind = 1;
        this.target = serverListFragment;
        this.extra = listener;
    }

    @Override // Response.ErrorListener
    public final void onErrorResponse(VolleyError apiError) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = (MainFragment) this.target;
                MyLocationFragment.LocationInfo locationInfo = (MyLocationFragment.LocationInfo) this.extra;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                Intrinsics.checkNotNullParameter(locationInfo, "$ipInfo");
                Intrinsics.checkNotNullParameter(apiError, "error");
                // The limit works like this: a count of 4 still schedules a retry, while a count
                // of 5 or more ends the retries.
                int submitCount = mainFragment.ipSubmitCount;
                // retry only while the fragment is resumed
                if (submitCount < 5 && mainFragment.isResumed()) {
                    // The Handler is bound to the main looper, so DownloadTask runs on the UI
                    // thread after 5000 ms with the same fragment and location info.
                    new Handler(Looper.getMainLooper()).postDelayed(new DownloadTask(mainFragment, locationInfo), 5000L);
                    return;
                }
                return;
            }
            default: {
                ServerListFragment serverListFragment = (ServerListFragment) this.target;
                Function0 listener = (Function0) this.extra;
                int defaultPosition = ServerListFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(serverListFragment, "this$0");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(apiError, "error");
                ServerListFragmentBinding binding = serverListFragment.serverListBinding;
                // The binding is null once the fragment's view is gone, and the error text is then
                // skipped without failing.
                TextView textView = binding == null ? null : binding.tvResult;
                if (textView != null) {
                    textView.setText("That didn't work!  " + apiError.getMessage() + " , " + apiError.networkResponse);
                }
                // The callback runs whether or not the view exists.
                listener.invoke();
                // The binding is read again after the callback, so the visibility change uses
                // whatever binding exists at that point.
                binding = serverListFragment.serverListBinding;
                TextView messageView = binding != null ? binding.tvResult : null;
                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
    }
}
