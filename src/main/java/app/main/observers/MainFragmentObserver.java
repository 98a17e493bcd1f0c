/*
 * Serves the main screen as a LiveData observer for two streams and as the Volley listener for the
 * default-server request. With kind 0 it follows the connection-state string: it records
 * disconnect or connect in MainViewModel, clears or sets OpenVPNService state, and updates the
 * fragment status. With any other kind it follows the readiness flag, disabling the buttons while
 * not ready and, once ready, pushing the last status, initialising the VPN log cache and asking
 * for a default server if needed. onResponse ignores kind and turns the server's JSON reply into
 * the activity's selected server, or into an error message.
 */
package app.main.observers;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ads.AdUtils;
import app.config.ServerConfig;
import databinding.FragmentMainBinding;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.main.MainFragment;
import com.android.volley.Response;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainFragmentObserver implements Observer, Response.Listener {
    /**
     * A null fragment makes checkNotNullParameter throw NullPointerException in every callback.
     */
    public final MainFragment fragment;
    /**
     * A value of 0 selects the connection-state stream and any other value selects the readiness
     * stream; onResponse never reads it.
     */
    public final int kind;

    public MainFragmentObserver(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // kind 0 observes the connection state, any other kind observes the readiness flag
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                MainFragment mainFragment = this.fragment;
                String state = (String) value;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                if (state != null) {
                    // States are matched as exact strings, and anything other than DISCONNECTED or
                    // CONNECTED is passed to updateStatus unchanged.
                    if (Intrinsics.areEqual(state, "DISCONNECTED")) {
                        mainFragment.updateStatus("DISCONNECTED");
                        MainViewModel mainViewModel = mainFragment.mainModel;
                        // If mainModel was never assigned, reading it throws
                        // UninitializedPropertyAccessException instead of continuing with null.
                        if (mainViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainModel");
                            throw null;
                        }
                        mainViewModel.markDisconnected();
                        // The static last status is emptied, so the readiness branch, which copies
                        // OpenVPNService.M into statusText, later pushes an empty string instead
                        // of an old status.
                        OpenVPNService.M = "";
                        return;
                    }
                    if (Intrinsics.areEqual(state, "CONNECTED")) {
                        OpenVPNService.activityClass = MainActivity.class;
                        MainViewModel mainViewModel = mainFragment.mainModel;
                        if (mainViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainModel");
                            throw null;
                        }
                        // The readiness branch reads this flag to choose between showing the
                        // spinner and re-enabling the buttons.
                        mainViewModel.isConnected.setValue(true);
                        mainFragment.updateStatus("CONNECTED");
                        return;
                    }
                    mainFragment.updateStatus(state);
                    return;
                }
                return;
            }
            default: {
                MainFragment mainFragment = this.fragment;
                // A null value would throw on booleanValue below, although the log line before it
                // tolerates null.
                Boolean ready = (Boolean) value;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                Log.w("MainFragment", Intrinsics.stringPlus("readyPrepare ", ready));
                if (!ready.booleanValue()) {
                    FragmentMainBinding binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Both buttons are disabled first and are re-enabled only when the model
                    // already reports connected.
                    binding.btnToggleVpn.setEnabled(false);
                    binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnSelectServer.setEnabled(false);
                    MainViewModel mainViewModel = mainFragment.mainModel;
                    if (mainViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainModel");
                        throw null;
                    }
                    // Only an exact true counts as connected, so the model's initial null, like
                    // false, leads to the spinner and "Getting ready".
                    if (!Intrinsics.areEqual(mainViewModel.isConnected.getValue(), (Object) true)) {
                        mainFragment.startSpinner(1);
                        binding = mainFragment.binding;
                        TextView textView = binding == null ? null : binding.tvStatus;
                        if (textView != null) {
                            textView.setText("Getting ready");
                        }
                        binding = mainFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.tvLog.setText("Getting ready ...");
                        return;
                    }
                    binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnToggleVpn.setEnabled(true);
                    binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnSelectServer.setEnabled(true);
                    return;
                }
                String lastStatus = OpenVPNService.M;
                MainViewModel mainViewModel = mainFragment.mainModel;
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainModel");
                    throw null;
                }
                mainViewModel.statusText.setValue(lastStatus);
                File cacheDir = mainFragment.requireActivity().getCacheDir();
                // The VPN status log cache is initialised in the activity's cache directory each
                // time readiness turns true.
                VpnStatus.initLogCache(cacheDir);
                mainViewModel = mainFragment.mainModel;
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainModel");
                    throw null;
                }
                // A default server is requested only when not connected and nothing is selected;
                // for example, on a fresh start isConnected is null and no server is set, so the
                // request is made.
                if (!Intrinsics.areEqual(mainViewModel.isConnected.getValue(), (Object) true) && mainFragment.getSelectedServer() == null) {
                    mainFragment.requestDefaultServer();
                    return;
                }
                return;
            }
        }
    }

    @Override // Response.Listener
    public final void onResponse(Object value) {
        MainFragment mainFragment = this.fragment;
        String response = (String) value;
        int defaultIndex = MainFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        mainFragment.setVpnIndicator(false, false);
        // A null response only resets the indicator and leaves the activity's checked flag alone.
        if (response != null) {
            try {
                Log.w("FragmentSelectServer", Intrinsics.stringPlus("responseJson : ", response));
                // The body must be a JSON array whose first element is an object; an empty array
                // or a non-array body throws JSONException, which the catch below handles.
                JSONObject responseJson = new JSONArray(response).getJSONObject(0);
                // A missing "res" key also throws JSONException, and only the value 1 counts as
                // success.
                if (responseJson.getInt("res") == 1) {
                    JSONObject defaultServer = responseJson.getJSONObject("default_server");
                    Intrinsics.checkNotNullExpressionValue(defaultServer, "responseJson.getJSONObject(\"default_server\")");
                    // The parsed server is always renamed "Fast Server" and marked connected
                    // before it is stored as the activity's selected server.
                    ServerConfig serverInfo = AdUtils.parseServer(defaultServer);
                    Intrinsics.checkNotNullParameter("Fast Server", "<set-?>");
                    serverInfo.serverName = "Fast Server";
                    serverInfo.connected = true;
                    FragmentMainBinding binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.btnToggleVpn.setEnabled(true);
                    ((MainActivity) mainFragment.requireActivity()).selectedServer = serverInfo;
                    binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tvStatus.setText("Connect");
                    binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tvLog.setText("Ready to connect");
                    mainFragment.setVpnIndicator(false, false);
                    // The token is optional and is saved as "device_token" in private preferences
                    // named after the package.
                    if (responseJson.has("token")) {
                        String token = responseJson.getString("token");
                        Intrinsics.checkNotNullExpressionValue(token, "responseJson.getString(\"token\")");
                        mainFragment.requireContext().getSharedPreferences(mainFragment.requireContext().getPackageName(), Context.MODE_PRIVATE).edit().putString("device_token", token).apply();
                    }
                    // Success returns here, so the checked flag is cleared only after a res other
                    // than 1 or a JSON failure.
                    return;
                } else {
                    // Any res other than 1 shows "Error" with the server's "msg" field; if "msg"
                    // is missing, getString throws and the code falls into the catch.
                    FragmentMainBinding binding = mainFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tvStatus.setText("Error");
                    binding = mainFragment.binding;
                    TextView textView = binding == null ? null : binding.tvLog;
                    if (textView != null) {
                        textView.setText(responseJson.getString("msg"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((MainActivity) mainFragment.requireActivity()).checked = false;
        }
    }
}
