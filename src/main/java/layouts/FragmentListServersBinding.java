// View binding for R.layout.fragment_list_servers, as the view-binding generator writes it.
package layouts;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the server list screen; the constructor receives all of them ready made, and
 * the binding only keeps them.
 */
public final class FragmentListServersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnRefresh;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TabLayout tlMain;

    /**
     * The pager beside tlMain; the two are separate fields, and nothing in this class connects
     * them.
     */
    @NonNull
    public final ViewPager2 vp;

    public FragmentListServersBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnRefresh, @NonNull ProgressBar pb, @NonNull TabLayout tlMain, @NonNull ViewPager2 vp) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnRefresh = btnRefresh;
        this.pb = pb;
        this.tlMain = tlMain;
        this.vp = vp;
    }

    /**
     * getRoot returns the same LinearLayout that was passed in as root, which is the view a
     * fragment hands back as its content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
