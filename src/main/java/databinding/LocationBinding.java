// View binding for R.layout.fragment_my_location, as the view-binding generator writes it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rallaria.vpn.R;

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

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnMap;
            AppCompatImageView btnMap = ViewBindings.findChildViewById(rootView, id);
            if (btnMap == null) {
                break missingId;
            }
            id = R.id.btnMap2;
            AppCompatImageView btnMap2 = ViewBindings.findChildViewById(rootView, id);
            if (btnMap2 == null) {
                break missingId;
            }
            id = R.id.btnRefresh;
            AppCompatImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }
            id = R.id.icCountry;
            AppCompatImageView icCountry = ViewBindings.findChildViewById(rootView, id);
            if (icCountry == null) {
                break missingId;
            }
            id = R.id.icCountry2;
            AppCompatImageView icCountry2 = ViewBindings.findChildViewById(rootView, id);
            if (icCountry2 == null) {
                break missingId;
            }
            id = R.id.layerConnectedInfo;
            LinearLayout layerConnectedInfo = ViewBindings.findChildViewById(rootView, id);
            if (layerConnectedInfo == null) {
                break missingId;
            }
            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }
            id = R.id.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }
            id = R.id.tvCity2;
            TextView tvCity2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCity2 == null) {
                break missingId;
            }
            id = R.id.tvCountry;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
            id = R.id.tvCountry2;
            TextView tvCountry2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry2 == null) {
                break missingId;
            }
            id = R.id.tvIp;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }
            id = R.id.tvIp2;
            TextView tvIp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIp2 == null) {
                break missingId;
            }
            id = R.id.tvIsp;
            TextView tvIsp = ViewBindings.findChildViewById(rootView, id);
            if (tvIsp == null) {
                break missingId;
            }
            id = R.id.tvIsp2;
            TextView tvIsp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIsp2 == null) {
                break missingId;
            }
            id = R.id.tvLat;
            TextView tvLat = ViewBindings.findChildViewById(rootView, id);
            if (tvLat == null) {
                break missingId;
            }
            id = R.id.tvLat2;
            TextView tvLat2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLat2 == null) {
                break missingId;
            }
            id = R.id.tvLng;
            TextView tvLng = ViewBindings.findChildViewById(rootView, id);
            if (tvLng == null) {
                break missingId;
            }
            id = R.id.tvLng2;
            TextView tvLng2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLng2 == null) {
                break missingId;
            }
            id = R.id.tvRegion;
            TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }
            id = R.id.tvRegion2;
            TextView tvRegion2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion2 == null) {
                break missingId;
            }
            id = R.id.tvTimezone;
            TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
            if (tvTimezone == null) {
                break missingId;
            }
            id = R.id.tvTimezone2;
            TextView tvTimezone2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimezone2 == null) {
                break missingId;
            }
            return new LocationBinding((LinearLayout) rootView, btnBack, btnMap, btnMap2, btnRefresh, icCountry, icCountry2, layerConnectedInfo, pb, tvCity, tvCity2, tvCountry, tvCountry2, tvIp, tvIp2, tvIsp, tvIsp2, tvLat, tvLat2, tvLng, tvLng2, tvRegion, tvRegion2, tvTimezone, tvTimezone2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
