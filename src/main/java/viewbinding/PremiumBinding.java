// View binding for R.layout.fragment_premium, as the view-binding generator writes it.
package viewbinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the premium screen's views as final fields, set once by the constructor and never changed.
 */
public final class PremiumBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final ProgressBar pb;

    /**
     * rv holds the list of plans, and pb and tvResult are siblings in the same layout.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvResult;

    public PremiumBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack, @NonNull ProgressBar pb, @NonNull RecyclerView rv, @NonNull TextView tvResult) {
        this.root = root;
        this.btnBack = btnBack;
        this.pb = pb;
        this.rv = rv;
        this.tvResult = tvResult;
    }

    /**
     * getRoot returns the root LinearLayout passed to the constructor, which is the top view of
     * the layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
