package app.main.observers;

import android.widget.TextView;

import app.functions.Callback;
import app.network.ApiCallbacks;
import app.network.ApiError;
import app.ui.main.MainFragmentBinding;
import app.util.ArgChecks;

import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.main.MainFragment;

/**
 * Error listener for API calls. The MainFragment constructor sets kind 0 and the Callback
 * constructor sets kind 1; target is cast to match the kind.
 */
public final class MainFragmentErrorListener implements ApiCallbacks.ErrorListener {
    public final int kind;
    public final Object target;

    public MainFragmentErrorListener(MainFragment mainFragment) {
        this.kind = 0;
        this.target = mainFragment;
    }

    public MainFragmentErrorListener(Callback callback) {
        this.kind = 1;
        this.target = callback;
    }

    @Override // app.network.ApiCallbacks.ErrorListener
    public final void onError(ApiError apiError) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = (MainFragment) this.target;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                ArgChecks.checkNotNullParameter(mainFragment, "this$0");
                ArgChecks.checkNotNullParameter(apiError, "error");
                MainFragmentBinding binding = mainFragment.binding;
                TextView textView = binding == null ? null : binding.primaryLabel;
                if (textView != null) {
                    // Puts the label back to "Prepare" after the failure.
                    textView.setText("Prepare");
                }
                binding = mainFragment.binding;
                TextView statusView = binding != null ? binding.statusMessage : null;
                if (statusView != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Connection error : ");
                    sb.append(apiError.getMessage());
                    sb.append(" , ");
                    sb.append(apiError.code);
                    statusView.setText(sb.toString());
                }
                // requireActivity throws when the fragment is detached, so the checked flag is
                // reset only while the fragment is attached.
                if (mainFragment.getActivity() != null) {
                    ((MainActivity) mainFragment.requireActivity()).checked = false;
                }
                mainFragment.setVpnIndicator(false, false);
                return;
            }
            default: {
                Callback callback = (Callback) this.target;
                ArgChecks.checkNotNullParameter(callback, "$listener");
                // The callback receives null in place of a result.
                callback.invoke(null);
                apiError.toString();
                return;
            }
        }
    }
}
