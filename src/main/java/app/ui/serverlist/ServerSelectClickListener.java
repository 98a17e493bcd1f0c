/*
 * Shared click handler for the select-server screen, whose behaviour depends on mode. Mode 0
 * navigates up; any other value reloads every page. A reload shows the progress bar, hides the
 * refresh button, and hands one HideProgressLambda to each page's loadServers, so each page's
 * response undoes the loading state.
 */
package app.ui.serverlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.navigation.fragment.NavHostFragment;

import com.rallaria.vpn.ui.server_list.FragmentSelectServer;

import layouts.FragmentListServersBinding;

import kotlin.jvm.internal.Intrinsics;
public final class ServerSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentSelectServer fragment;

    public ServerSelectClickListener(FragmentSelectServer fragmentSelectServer, int i) {
        this.mode = i;
        this.fragment = fragmentSelectServer;
    }

    @Override 
    public final void onClick(View view) {
        // Only 0 has its own branch; every other value falls to the reload.
        switch (this.mode) {
            case 0: {
                FragmentSelectServer selectServerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(selectServerFragment, "this$0");
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
            }
            default: {
                FragmentSelectServer selectServerFragment = this.fragment;
                Intrinsics.checkNotNullParameter(selectServerFragment, "this$0");
                // Shows the progress bar and hides the image until the reload finishes.
                ProgressBar progressBar = null;
                FragmentListServersBinding progressBinding = selectServerFragment.binding;
                {
                    if (progressBinding == null) {
                        progressBar = null;
                    } else {
                        progressBar = progressBinding.pb;
                    }
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                ImageView refreshButton = null;
                FragmentListServersBinding refreshBinding = selectServerFragment.binding;
                {
                    if (refreshBinding == null) {
                        refreshButton = null;
                    } else {
                        refreshButton = refreshBinding.btnRefresh;
                    }
                }
                if (refreshButton != null) {
                    refreshButton.setVisibility(View.GONE);
                }

                // pagerAdapter may be null. Then only the visibility change happens, and the
                // progress bar stays visible because no callback is ever queued.
                ServerPagerAdapter serverPagerAdapter = selectServerFragment.pagerAdapter;
                if (serverPagerAdapter != null) {
                    // One callback instance is shared by all pages. It only sets fixed
                    // visibilities, so running it once per page gives the same end state as
                    // running it once.
                    HideProgressLambda hideProgressLambda = new HideProgressLambda(selectServerFragment);
                    // Only pages the pager has already created are in fragments; pages not yet
                    // created are not reloaded.
                    for (ServerListFragment fragment : serverPagerAdapter.fragments) {
                        fragment.loadServers(hideProgressLambda);
                    }
                    return;
                }
                return;
            }
        }
    }
}
