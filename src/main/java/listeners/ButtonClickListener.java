package listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.rallaria.vpn.ui.mylocation.MyLocationFragment;

/**
 * The my-location screen's buttons: kind 0 goes back, any other kind looks the addresses up again.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MyLocationFragment fragment;
    public final int kind;

    public ButtonClickListener(MyLocationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            NavHostFragment.findNavController(fragment).navigateUp();
        } else {
            fragment.loadLocation();
        }
    }
}
