// View binding for R.layout.layer_menu, as the view-binding generator writes it.
package layermenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rallaria.vpn.R;

public final class LayerMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final TextView btnContactus;

    @NonNull
    public final TextView btnMyAccount;

    @NonNull
    public final TextView btnRateApp;

    @NonNull
    public final TextView btnShareApp;

    @NonNull
    public final TextView btnWelleLix;

    @NonNull
    public final LinearLayout layerMenu;

    public LayerMenuBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnClose, @NonNull TextView btnContactus, @NonNull TextView btnMyAccount, @NonNull TextView btnRateApp, @NonNull TextView btnShareApp, @NonNull TextView btnWelleLix, @NonNull LinearLayout layerMenu) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnContactus = btnContactus;
        this.btnMyAccount = btnMyAccount;
        this.btnRateApp = btnRateApp;
        this.btnShareApp = btnShareApp;
        this.btnWelleLix = btnWelleLix;
        this.layerMenu = layerMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layer_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnClose;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnContactus;
            TextView btnContactus = ViewBindings.findChildViewById(rootView, id);
            if (btnContactus == null) {
                break missingId;
            }
            id = R.id.btnMyAccount;
            TextView btnMyAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnMyAccount == null) {
                break missingId;
            }
            id = R.id.btnRateApp;
            TextView btnRateApp = ViewBindings.findChildViewById(rootView, id);
            if (btnRateApp == null) {
                break missingId;
            }
            id = R.id.btnShareApp;
            TextView btnShareApp = ViewBindings.findChildViewById(rootView, id);
            if (btnShareApp == null) {
                break missingId;
            }
            id = R.id.btnWelleLix;
            TextView btnWelleLix = ViewBindings.findChildViewById(rootView, id);
            if (btnWelleLix == null) {
                break missingId;
            }
            return new LayerMenuBinding((LinearLayout) rootView, btnClose, btnContactus, btnMyAccount, btnRateApp, btnShareApp, btnWelleLix, (LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
