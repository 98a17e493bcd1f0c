/*
 * Main screen that, in onCreate, sets up preferences, a loading dialog, ad control and a Volley
 * request queue. It then restores a saved server list from shared preferences into
 * ServerList.servers and finally queues a status check. checkStatus builds that request with
 * success and error handlers that both receive the activity and the callback passed in.
 * sendStateToFragment hands a ready flag and a message to MainFragment when it is the current
 * navigation destination. The static instance and isForeground fields expose the latest created
 * activity and whether it is resumed.
 */
package com.rallaria.vpn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ads.control.AdController;
import app.ads.control.LoadingDialog;
import app.config.ServerConfig;
import app.ui.dialog.MessageDialogFragment;
import listeners.ErrorListenerWrapper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.rallaria.vpn.ui.main.MainFragment;

import app.rating.AdBannerSetup;
import app.rating.AppPreferences;
import app.rating.DeviceInfoRequest;
import app.rating.ResultCallbackHandler;
import app.rating.ServerCheckCallback;
import app.rating.ServerList;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MainActivity extends AppCompatActivity {

    public static MainActivity instance;
    public static boolean isForeground;
    public AdView consentHelper;
    public ServerConfig selectedServer;
    public boolean checked;
    public RequestQueue requestQueue;
    public LoadingDialog serverAdapter;
    public AppPreferences sharedPreference;
    public AdController adControl;
    public boolean ready;

    /**
     * Queues one status request. Nothing is sent while requestQueue is null, as it is before
     * onCreate assigns it. The retry delay starts at 3000 ms inside a mutable LongRef that is
     * handed to the error callback.
     */
    public static final void checkStatus(final MainActivity mainActivity, Function0 logo) {
        mainActivity.getClass();
        final Ref.LongRef retryPolicy = new Ref.LongRef();
        retryPolicy.element = 3_000L;
        ServerList serverListObject = ServerList.INSTANCE;
        // For an API base of <base>, the request goes to <base>/check_status.
        String url = Intrinsics.stringPlus(ServerList.getApiBaseUrl(), "/check_status");
        final ResultCallbackHandler listener = new ResultCallbackHandler(mainActivity, logo);
        ErrorListenerWrapper errorListener = new ErrorListenerWrapper(new ServerCheckCallback(mainActivity, logo, retryPolicy));
        DeviceInfoRequest stateRequest = new DeviceInfoRequest(mainActivity, url, listener, errorListener);
        RequestQueue requestQueue = mainActivity.requestQueue;
        if (requestQueue != null) {
            requestQueue.add(stateRequest);
        }
    }

    /**
     * Puts the flag under "ready_connect" and the text under "msg". It looks up the nav host, then
     * its primary navigation fragment. The bundle is applied only when that fragment is a
     * MainFragment; otherwise it is silently dropped.
     */
    public static final void sendStateToFragment(MainActivity mainActivity, boolean readyConnect, String message) {
        mainActivity.getClass();
        Bundle state = new Bundle();
        state.putBoolean("ready_connect", readyConnect);
        state.putString("msg", message);
        Fragment navHost = mainActivity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        Fragment current = navHost != null ? navHost.getChildFragmentManager().getPrimaryNavigationFragment() : null;
        if (current != null && (current instanceof MainFragment)) {
            MainFragment mainFragment = (MainFragment) current;
            mainFragment.setArguments(state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, so the static reference is set for everything that runs later in
        // onCreate.
        instance = this;
        AppPreferences sharedPreferences = new AppPreferences(this);
        Intrinsics.checkNotNullParameter(sharedPreferences, "<set-?>");
        this.sharedPreference = sharedPreferences;
        this.serverAdapter = new LoadingDialog(this);
        setContentView(R.layout.activity_main);

        AdController adControl = new AdController(this);
        Intrinsics.checkNotNullParameter(adControl, "<set-?>");
        this.adControl = adControl;
        // Must exist before checkStatus at the end of onCreate, or that request is never queued.
        this.requestQueue = Volley.newRequestQueue(this);

        // Restore the saved server list, stored as a JSON array in the preferences
        Intrinsics.checkNotNullParameter(this, "context");
        // The server list lives in a private preferences file named after the package.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String key = ServerList.serverListKey;
        Object parsed = null;
        String stored = preferences.getString(key, null);
        // A missing key is read as an empty JSON array, which leaves the current server list
        // untouched.
        String json = stored == null ? "[]" : stored;
        StringReader reader = new StringReader(json);
        JsonReader jsonReader = new JsonReader(reader);
        // Leniency is on only while the array is read, and the finally block turns it off again.
        jsonReader.setLenient(false);
        jsonReader.setLenient(true);
        boolean isEmpty = true;
        try {
            // An empty stored string hits EOF here with isEmpty still true, so parsed stays null
            // and the not-null check on savedServers then throws.
            jsonReader.peek();
            isEmpty = false;
            // Reads the whole value through Gson's adapter for a raw ArrayList. For example,
            // ["a","b"] gives a two-element list of strings.
            parsed = gson.getAdapter(TypeToken.get(ArrayList.class)).read(jsonReader);
        } catch (EOFException e) {
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } finally {
            jsonReader.setLenient(false);
        }
        if (parsed != null) {
            try {
                // Rejects trailing content: for "[] x" the array parses, but the next token is not
                // END_DOCUMENT.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        Collection savedServers = (ArrayList) parsed;
        Intrinsics.checkNotNullExpressionValue(savedServers, "serverList");
        // A non-empty saved list replaces ServerList.servers in place. An empty one keeps whatever
        // the list already held.
        if (!savedServers.isEmpty()) {
            ArrayList<String> servers = ServerList.servers;
            servers.clear();
            servers.addAll(savedServers);
        }

        // Runs last, after requestQueue and the restored server list are in place.
        checkStatus(this, new AdBannerSetup(this));
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // isForeground is true only between onResume and onPause.
        isForeground = true;
        super.onResume();
    }

    /**
     * Throws an uninitialized-property exception if called before onCreate sets adControl.
     */
    public final AdController getAdControl() {
        AdController param = this.adControl;
        if (param != null) {
            return param;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adControl");
        throw null;
    }

    public final AppPreferences getSharedPreference() {
        AppPreferences preferences = this.sharedPreference;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
        throw null;
    }

    /**
     * isUpdate becomes PlayStoreRedirect's finish flag, so when it is true the activity closes
     * whatever the user answers.
     */
    public final void showUpdateDialog(String title, String message, boolean isUpdate) {
        MessageDialogFragment serverDialog = new MessageDialogFragment(title, message, null, "Update", null, null, new PlayStoreRedirect(isUpdate, this), 32);
        FragmentManager dialog = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(dialog, "this.supportFragmentManager");
        serverDialog.show(dialog);
    }
}
