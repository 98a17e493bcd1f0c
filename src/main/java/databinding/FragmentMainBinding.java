// View binding for R.layout.fragment_main, as the view-binding generator writes it.
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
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

    /**
     * A nested binding for an included layout rather than a view; its own getRoot gives the
     * included menu's top view.
     */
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

    /**
     * Only stores the given references; the nine TextView and several AppCompatImageView arguments
     * share types, so their order is not checked and a swap would bind the wrong views silently.
     */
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
}
