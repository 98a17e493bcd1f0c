package app.ui.serverlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.navigation.fragment.NavHostFragment;

import com.rallaria.vpn.ui.server_list.FragmentSelectServer;

import layouts.ItemBinding;

import kotlin.jvm.internal.Intrinsics;
/**
 * Mode 0 runs the NavController call. Any other mode reloads servers on every page.
 */
public final class ServerSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentSelectServer fragment;

    public ServerSelectClickListener(FragmentSelectServer fragmentSelectServer, int i) {
        this.mode = i;
        this.fragment = fragmentSelectServer;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FragmentSelectServer selectServerFragment = this.fragment;
                int posCode = FragmentSelectServer.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(selectServerFragment, "this$0");
                // Mode 0 does nothing else, so no progress view is shown for it.
                NavHostFragment.findNavController(this.fragment).navigateUp();
                return;
            }
            default: {
                FragmentSelectServer selectServerFragment = this.fragment;
                int fragment_id = FragmentSelectServer.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(selectServerFragment, "this$0");
                // Shows the progress bar (VISIBLE = 0) and hides the image (GONE = 8) until the
                // reload finishes.
                ProgressBar progressBar = null;
                ItemBinding itemBinding = selectServerFragment.binding;
                int soFarDone = 8;
                int progress_shown = 0;
                {
                    // binding is null when the fragment has no view. In that case the visibility
                    // change is skipped.
                    if (itemBinding == null) {
                        progressBar = null;
                    } else {
                        progressBar = (ProgressBar) itemBinding.pb;
                    }
                }
                if (progressBar != null) {
                    progressBar.setVisibility(progress_shown);
                }



                ImageView imageAppCompatImageView = null;
                ItemBinding newItemBinding = selectServerFragment.binding;
                {
                    if (newItemBinding == null) {
                        imageAppCompatImageView = null;
                    } else {
                        imageAppCompatImageView = (AppCompatImageView) newItemBinding.btnRefresh;
                    }
                }
                if (imageAppCompatImageView != null) {
                    imageAppCompatImageView.setVisibility(soFarDone);
                }

                // With no pager adapter, no page reloads and the progress bar stays visible.
                ServerPagerAdapter serverPagerAdapter = selectServerFragment.pagerAdapter;
                if (serverPagerAdapter != null) {
                    // One instance is shared by all pages. It runs once per page, so the progress
                    // bar is hidden after the first page responds.
                    ShowProgressLambda showProgressLambda = new ShowProgressLambda(selectServerFragment);
                    for (ServerListFragment fragment : serverPagerAdapter.fragments) {
                        fragment.loadServers(showProgressLambda);
                    }
                    return;
                }
                return;
            }
        }
    }
}
