/*
 * Turns a click into an ACTION_VIEW intent with a geo URI built from one LocationInfo, and starts
 * it from the given fragment. The coordinates appear twice, once as the map position and once as
 * the q search, as in geo:48.85,2.35?q=48.85,2.35.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallaria.vpn.ui.mylocation.MyLocationFragment;

/**
 * Opens a map app at the latitude and longitude of one looked-up address.
 */
public class MapClickListener implements View.OnClickListener {
    public final MyLocationFragment.LocationInfo info;
    public final MyLocationFragment fragment;

    public MapClickListener(MyLocationFragment.LocationInfo info, MyLocationFragment fragment) {
        this.info = info;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String point = info.getLatitude() + "," + info.getLongitude();
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point)));
    }
}
