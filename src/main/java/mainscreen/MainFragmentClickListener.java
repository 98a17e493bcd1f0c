package mainscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.main.observers.FragmentLocationCallback;
import app.rating.RateAppHelper;
import app.rating.ServerList;
import app.rating.ShowRatingLambda;
import app.ui.dialog.MessageDialogFragment;

import com.rallaria.vpn.R;
import com.rallaria.vpn.ui.main.MainFragment;

/**
 * One click listener for the main screen's buttons, chosen by kind: 0 my location, 1 premium, 2
 * and 3 share the app, 4 contact us, 5 select server, 6 connect or disconnect, 7 open the side
 * menu, 8 rate the app, 9 and 10 close the side menu, 11 split tunnelling, 12 my account.
 */
public final class MainFragmentClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public MainFragmentClickListener(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                navigate(R.id.myLocationFragment);
                return;
            case 1:
                navigate(R.id.premiumFragment);
                return;
            case 2:
            case 3:
                fragment.shareApp();
                return;
            case 4: {
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
                fragment.startActivity(Intent.createChooser(mail, "Contact us"));
                return;
            }
            case 5:
                navigate(R.id.selectServerFragment);
                return;
            case 6:
                // A connected tunnel is only dropped once the user confirms.
                if (Boolean.TRUE.equals(fragment.mainModel.isConnected.getValue())) {
                    new MessageDialogFragment("Disconnect", "Do you want to disconnect the VPN?", null, "Disconnect", "Cancel", null,
                            new FragmentLocationCallback(fragment), 0).show(fragment.getChildFragmentManager());
                } else {
                    fragment.toggleVpn();
                }
                return;
            case 7:
                moveMenu(0f);
                return;
            case 8:
                new ShowRatingLambda(new RateAppHelper(fragment.requireActivity(), fragment.getChildFragmentManager())).invoke(Boolean.TRUE);
                return;
            case 9:
            case 10:
                moveMenu(ServerList.getScreenWidth() * -1.0f);
                return;
            case 11:
                navigate(R.id.welleLixFragment);
                return;
            default:
                navigate(R.id.profileFragment);
        }
    }

    private void navigate(int destination) {
        NavHostFragment.findNavController(fragment).navigate(destination);
    }

    // The menu slides in from the left edge and back out past it.
    private void moveMenu(float x) {
        if (fragment.binding != null) {
            fragment.binding.layerMenu.layerMenu.animate().x(x).setDuration(250L).start();
        }
    }
}
