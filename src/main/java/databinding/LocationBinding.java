// View binding for R.layout.fragment_my_location, as the view-binding generator writes it.
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnMap;

    @NonNull
    public final AppCompatImageView btnMap2;

    @NonNull
    public final AppCompatImageView btnRefresh;

    @NonNull
    public final AppCompatImageView icCountry;

    @NonNull
    public final AppCompatImageView icCountry2;

    /**
     * A LinearLayout inside the layout, separate from root, so hiding it leaves the rest of the
     * screen shown.
     */
    @NonNull
    public final LinearLayout layerConnectedInfo;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCity2;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvCountry2;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvIp2;

    @NonNull
    public final TextView tvIsp;

    @NonNull
    public final TextView tvIsp2;

    @NonNull
    public final TextView tvLat;

    @NonNull
    public final TextView tvLat2;

    @NonNull
    public final TextView tvLng;

    @NonNull
    public final TextView tvLng2;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final TextView tvRegion2;

    @NonNull
    public final TextView tvTimezone;

    @NonNull
    public final TextView tvTimezone2;

    /**
     * Only stores the 25 given references; most share the TextView or AppCompatImageView type, so
     * the argument order is all that ties each field to its view, and a swap raises no error.
     */
    public LocationBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnMap, @NonNull AppCompatImageView btnMap2, @NonNull AppCompatImageView btnRefresh, @NonNull AppCompatImageView icCountry, @NonNull AppCompatImageView icCountry2, @NonNull LinearLayout layerConnectedInfo, @NonNull ProgressBar pb, @NonNull TextView tvCity, @NonNull TextView tvCity2, @NonNull TextView tvCountry, @NonNull TextView tvCountry2, @NonNull TextView tvIp, @NonNull TextView tvIp2, @NonNull TextView tvIsp, @NonNull TextView tvIsp2, @NonNull TextView tvLat, @NonNull TextView tvLat2, @NonNull TextView tvLng, @NonNull TextView tvLng2, @NonNull TextView tvRegion, @NonNull TextView tvRegion2, @NonNull TextView tvTimezone, @NonNull TextView tvTimezone2) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnMap = btnMap;
        this.btnMap2 = btnMap2;
        this.btnRefresh = btnRefresh;
        this.icCountry = icCountry;
        this.icCountry2 = icCountry2;
        this.layerConnectedInfo = layerConnectedInfo;
        this.pb = pb;
        this.tvCity = tvCity;
        this.tvCity2 = tvCity2;
        this.tvCountry = tvCountry;
        this.tvCountry2 = tvCountry2;
        this.tvIp = tvIp;
        this.tvIp2 = tvIp2;
        this.tvIsp = tvIsp;
        this.tvIsp2 = tvIsp2;
        this.tvLat = tvLat;
        this.tvLat2 = tvLat2;
        this.tvLng = tvLng;
        this.tvLng2 = tvLng2;
        this.tvRegion = tvRegion;
        this.tvRegion2 = tvRegion2;
        this.tvTimezone = tvTimezone;
        this.tvTimezone2 = tvTimezone2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
