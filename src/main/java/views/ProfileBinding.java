// View binding for R.layout.fragment_profile, as the view-binding generator writes it.
package views;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only two views of the profile layout: its root LinearLayout and the back button.
 */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    public ProfileBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack) {
        this.root = root;
        this.btnBack = btnBack;
    }

    /**
     * Returns the root passed to the constructor, so the fragment can use it as its view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
