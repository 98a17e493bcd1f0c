/*
 * Starts or stops the VPN on the main fragment according to a flag fixed at construction. When the
 * flag is set, it asks Android whether VPN consent is still needed. If it is, it shows
 * waiting_permission and launches the consent screen with request code 1; if not, it connects at
 * once. When the flag is clear, it disconnects and shows a short no-internet toast.
 */
package app.main.observers;

import android.content.Intent;
import android.net.VpnService;
import android.widget.Toast;

import com.rallaria.vpn.ui.main.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VpnPermissionRunnable implements Runnable {
    public final MainFragment fragment;
    public final boolean vpnEnabled;

    public VpnPermissionRunnable(boolean vpnEnabled, MainFragment mainFragment) {
        this.vpnEnabled = vpnEnabled;
        this.fragment = mainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean enabled = this.vpnEnabled;
        MainFragment mainFragment = this.fragment;
        int defaultIndex = MainFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        if (enabled) {
            // VpnService.prepare returns null when the app already holds VPN consent.
            Intent prepare = VpnService.prepare(mainFragment.getContext());
            if (prepare != null) {
                mainFragment.updateStatus("waiting_permission");
                mainFragment.startActivityForResult(prepare, 1);
                return;
            } else {
                mainFragment.startVpnConnection();
                mainFragment.updateStatus("connecting");
                return;
            }
        }
        mainFragment.disconnectVpn();
        Toast.makeText(mainFragment.getContext(), "you have no internet connection !!", Toast.LENGTH_SHORT).show();
    }
}
