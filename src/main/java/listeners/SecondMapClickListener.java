package listeners;

import com.rallaria.vpn.ui.mylocation.MyLocationFragment;

/**
 * The map button of the other address block; it opens the map the same way.
 */
public final class SecondMapClickListener extends MapClickListener {
    public SecondMapClickListener(MyLocationFragment.LocationInfo info, MyLocationFragment fragment) {
        super(info, fragment);
    }
}
