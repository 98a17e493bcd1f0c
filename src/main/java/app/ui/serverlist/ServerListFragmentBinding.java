// View binding for R.layout.row_servers_list, as the view-binding generator writes it.
package app.ui.serverlist;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated row_servers_list layout, each field being the view whose id in
 * camel case is its name; root is the layout's top ConstraintLayout.
 */
public final class ServerListFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvMain;

    @NonNull
    public final TextView tvResult;

    /**
     * Only stores the given views; nothing is inflated or searched here.
     */
    public ServerListFragmentBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvMain, @NonNull TextView tvResult) {
        this.root = root;
        this.rvMain = rvMain;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
