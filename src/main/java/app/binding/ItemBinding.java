// View binding for R.layout.fragment_smart_proxy, as the view-binding generator writes it.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.rallaria.vpn.R;

public final class ItemBinding implements ViewBinding {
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

    public ItemBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack, @NonNull MaterialCheckBox chAll, @NonNull TextInputEditText edtSearch, @NonNull ProgressBar pb, @NonNull RecyclerView rvApps) {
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

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_smart_proxy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.chAll;
            MaterialCheckBox chAll = ViewBindings.findChildViewById(rootView, id);
            if (chAll == null) {
                break missingId;
            }
            id = R.id.edtSearch;
            TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }
            id = R.id.rvApps;
            RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
            if (rvApps == null) {
                break missingId;
            }
            return new ItemBinding((LinearLayout) rootView, btnBack, chAll, edtSearch, pb, rvApps);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
