/*
 * Completion callback for reloading the server list on the select-server screen, undoing what the
 * refresh click set. ServerSelectClickListener hands it to each page's loadServers, so it runs
 * once for each page whose response arrives. Both steps set fixed visibilities, so running it
 * several times leaves the same end state. It still returns Unit when the binding is gone.
 */
package app.ui.serverlist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallaria.vpn.ui.server_list.FragmentSelectServer;

import layouts.FragmentListServersBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reverses the reload state: the image becomes visible and the progress bar goes GONE. Always
 * returns Unit.
 */
public final class HideProgressLambda extends Lambda implements Function0 {
    public final FragmentSelectServer fragment;

    public HideProgressLambda(FragmentSelectServer fragmentSelectServer) {
        super(0);
        this.fragment = fragmentSelectServer;
    }

    @Override public Object invoke() {
        AppCompatImageView refreshButton = null;
        ProgressBar progressShownView = null;
        // The binding is null once the fragment's view is gone. Each view lookup checks for that
        // and skips the view instead of failing.
        FragmentListServersBinding usedBinding = this.fragment.binding;
        if (usedBinding == null) {
            refreshButton = null;
        } else {
            refreshButton = usedBinding.btnRefresh;
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }
        usedBinding = this.fragment.binding;
        if (usedBinding == null) {
            progressShownView = null;
        } else {
           progressShownView = usedBinding.pb;
        }
        if (progressShownView != null) {
            progressShownView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
