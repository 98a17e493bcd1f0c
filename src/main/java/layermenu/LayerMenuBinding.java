// View binding for R.layout.layer_menu, as the view-binding generator writes it.
package layermenu;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layer_menu layout; each field is the view whose id, in camel
 * case, is its name. The menu entries named btn are TextViews, not buttons, and only btnClose is
 * an image. FragmentMainBinding keeps an instance of this class for the menu it includes.
 */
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

    /**
     * A LinearLayout inside the layout, different from root even though both have the same type.
     */
    @NonNull
    public final LinearLayout layerMenu;

    /**
     * Only stores references; the five TextView arguments share a type, so a swap would bind the
     * wrong entries without any error.
     */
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
}
