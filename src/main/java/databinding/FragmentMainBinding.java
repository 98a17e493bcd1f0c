// View binding for R.layout.fragment_main, as the view-binding generator writes it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.rallaria.vpn.R;
import layermenu.LayerMenuBinding;

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final View bgAnim;

    @NonNull
    public final AppCompatImageView btnMenu;

    @NonNull
    public final AppCompatImageView btnMyLocation;

    @NonNull
    public final AppCompatImageView btnPremium;

    @NonNull
    public final MaterialCardView btnSelectServer;

    @NonNull
    public final AppCompatImageView btnShare;

    @NonNull
    public final FrameLayout btnToggleVpn;

    @NonNull
    public final AppCompatImageView icStatus;

    @NonNull
    public final AppCompatImageView ivCountry;

    @NonNull
    public final LayerMenuBinding layerMenu;

    @NonNull
    public final AppCompatImageView pb;

    @NonNull
    public final TextView tvByteOut;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvIn;

    @NonNull
    public final AppCompatTextView tvLog;

    @NonNull
    public final TextView tvPacketReceive;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    public FragmentMainBinding(@NonNull FrameLayout root, @NonNull View bgAnim, @NonNull AppCompatImageView btnMenu, @NonNull AppCompatImageView btnMyLocation, @NonNull AppCompatImageView btnPremium, @NonNull MaterialCardView btnSelectServer, @NonNull AppCompatImageView btnShare, @NonNull FrameLayout btnToggleVpn, @NonNull AppCompatImageView icStatus, @NonNull AppCompatImageView ivCountry, @NonNull LayerMenuBinding layerMenu, @NonNull AppCompatImageView pb, @NonNull TextView tvByteOut, @NonNull TextView tvDuration, @NonNull TextView tvIn, @NonNull AppCompatTextView tvLog, @NonNull TextView tvPacketReceive, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
        this.root = root;
        this.bgAnim = bgAnim;
        this.btnMenu = btnMenu;
        this.btnMyLocation = btnMyLocation;
        this.btnPremium = btnPremium;
        this.btnSelectServer = btnSelectServer;
        this.btnShare = btnShare;
        this.btnToggleVpn = btnToggleVpn;
        this.icStatus = icStatus;
        this.ivCountry = ivCountry;
        this.layerMenu = layerMenu;
        this.pb = pb;
        this.tvByteOut = tvByteOut;
        this.tvDuration = tvDuration;
        this.tvIn = tvIn;
        this.tvLog = tvLog;
        this.tvPacketReceive = tvPacketReceive;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bgAnim;
            View bgAnim = ViewBindings.findChildViewById(rootView, id);
            if (bgAnim == null) {
                break missingId;
            }
            id = R.id.btnMenu;
            AppCompatImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }
            id = R.id.btnMyLocation;
            AppCompatImageView btnMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnMyLocation == null) {
                break missingId;
            }
            id = R.id.btnPremium;
            AppCompatImageView btnPremium = ViewBindings.findChildViewById(rootView, id);
            if (btnPremium == null) {
                break missingId;
            }
            id = R.id.btnSelectServer;
            MaterialCardView btnSelectServer = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectServer == null) {
                break missingId;
            }
            id = R.id.btnShare;
            AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.btnToggleVpn;
            FrameLayout btnToggleVpn = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleVpn == null) {
                break missingId;
            }
            id = R.id.icStatus;
            AppCompatImageView icStatus = ViewBindings.findChildViewById(rootView, id);
            if (icStatus == null) {
                break missingId;
            }
            id = R.id.ivCountry;
            AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }
            id = R.id.layer_menu;
            View layerMenuView = ViewBindings.findChildViewById(rootView, id);
            if (layerMenuView == null) {
                break missingId;
            }
            LayerMenuBinding layerMenu = LayerMenuBinding.bind(layerMenuView);
            id = R.id.pb;
            AppCompatImageView pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }
            id = R.id.tvByteOut;
            TextView tvByteOut = ViewBindings.findChildViewById(rootView, id);
            if (tvByteOut == null) {
                break missingId;
            }
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tvIn;
            TextView tvIn = ViewBindings.findChildViewById(rootView, id);
            if (tvIn == null) {
                break missingId;
            }
            id = R.id.tvLog;
            AppCompatTextView tvLog = ViewBindings.findChildViewById(rootView, id);
            if (tvLog == null) {
                break missingId;
            }
            id = R.id.tvPacketReceive;
            TextView tvPacketReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvPacketReceive == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new FragmentMainBinding((FrameLayout) rootView, bgAnim, btnMenu, btnMyLocation, btnPremium, btnSelectServer, btnShare, btnToggleVpn, icStatus, ivCountry, layerMenu, pb, tvByteOut, tvDuration, tvIn, tvLog, tvPacketReceive, tvStatus, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
