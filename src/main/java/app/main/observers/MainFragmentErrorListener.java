/*
 * Handles a failed Volley request either by resetting the main screen or by handing null to a
 * callback. In the fragment case it sets the status to "Prepare", writes the error message and
 * network response into the log view, clears the activity's checked flag, and turns the VPN
 * indicator off. In the callback case the caller learns of the failure only by receiving a null
 * argument.
 */
package app.main.observers;

import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.main.MainFragment;

import databinding.FragmentMainBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error listener for API calls. The MainFragment constructor sets kind 0 and the Function1
 * constructor sets kind 1; target is cast to match the kind.
 */
public final class MainFragmentErrorListener implements Response.ErrorListener {
    public final int kind;
    public final Object target;

    public MainFragmentErrorListener(MainFragment mainFragment) {
        this.kind = 0;
        this.target = mainFragment;
    }

    public MainFragmentErrorListener(Function1 callback) {
        this.kind = 1;
        this.target = callback;
    }

    @Override // Response.ErrorListener
    public final void onErrorResponse(VolleyError apiError) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = (MainFragment) this.target;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                Intrinsics.checkNotNullParameter(apiError, "error");
                FragmentMainBinding binding = mainFragment.binding;
                // A null binding means the view is gone, and each text update is then skipped on
                // its own.
                TextView textView = binding == null ? null : binding.tvStatus;
                if (textView != null) {
                    textView.setText("Prepare");
                }
                binding = mainFragment.binding;
                TextView statusView = binding != null ? binding.tvLog : null;
                if (statusView != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Connection error : ");
                    sb.append(apiError.getMessage());
                    sb.append(" , ");
                    sb.append(apiError.networkResponse);
                    statusView.setText(sb.toString());
                }
                // This check guards requireActivity, which throws IllegalStateException when the
                // fragment is detached.
                if (mainFragment.getActivity() != null) {
                    ((MainActivity) mainFragment.requireActivity()).checked = false;
                }
                // The indicator is reset even when the view updates above were skipped.
                mainFragment.setVpnIndicator(false, false);
                return;
            }
            default: {
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$listener");
                // Null is the only failure signal passed on, so the callback must accept a null
                // argument.
                callback.invoke(null);
                apiError.toString();
                return;
            }
        }
    }
}
