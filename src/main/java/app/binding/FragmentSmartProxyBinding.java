// View binding for R.layout.fragment_smart_proxy, as the view-binding generator writes it.
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSmartProxyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final MaterialCheckBox chAll;

    @NonNull
    public final TextInputEditText edtSearch;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final RecyclerView rvApps;

    /**
     * Only stores references and looks nothing up, so every argument has to come from the same
     * inflated layout.
     */
    public FragmentSmartProxyBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack, @NonNull MaterialCheckBox chAll, @NonNull TextInputEditText edtSearch, @NonNull ProgressBar pb, @NonNull RecyclerView rvApps) {
        this.root = root;
        this.btnBack = btnBack;
        this.chAll = chAll;
        this.edtSearch = edtSearch;
        this.pb = pb;
        this.rvApps = rvApps;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
