package app.ui.serverlist;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.j0_2;

import app.config.ServerConfig;
import parsing.ServerParser;

import com.rallaria.vpn.MainActivity;

import java.util.ArrayList;

import checks.ArgChecks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import functions.Provider;

import net.ApiCallbacks;

/**
 * Handles the server-list response. The text view is shown and the listener runs before any
 * parsing.
 */
public final class ServerListResponseCallback implements ApiCallbacks.SuccessCallback {
   public final ServerListFragment fragment;
   public final Provider listener;

    public ServerListResponseCallback(ServerListFragment fragment, Provider listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override public final void onSuccess(Object obj) {
        TextView textView = null;
        String data = (String) obj;
        ServerListFragment serverListFragment = this.fragment;
        int defaultPosition = ServerListFragment.DEFAULT_POSITION;
        ArgChecks.checkNotNullParameter(serverListFragment, "this$0");
        ArgChecks.checkNotNullParameter(this.listener, "$listener");
        j0_2 binding = this.fragment.serverListBinding;
        if (binding == null) {
            textView = null;
        } else {
            textView = (TextView) binding.d;
        }
        if (textView != null) {
            textView.setVisibility(0);
        }
        // The listener runs before parsing, so it still runs if the JSON is malformed.
        this.listener.get();
        try {
            Log.w("FragmentSelectServer", ArgChecks.stringPlus("responseJson : ", data));
            JSONArray jsonArray = new JSONArray(String.valueOf(data));
            // An empty array throws JSONException here. That is caught below and nothing more
            // happens.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // A missing "res" also throws JSONException. Any value other than 1 shows "msg"
            // instead of a list.
            if (jsonObject.getInt("res") == 1) {
                // Throws ClassCastException if the fragment is hosted by any activity other than
                // MainActivity.
                MainActivity mainActivity = (MainActivity) this.fragment.h0();
                ServerConfig serverInfo = mainActivity.selectedServer;
                Log.w("FragmentSelectServer", ArgChecks.stringPlus("Selected id  : ", serverInfo != null ? serverInfo.id : null));
                JSONArray jsonArray2 = jsonObject.getJSONArray("data");
                ArgChecks.checkNotNullExpressionValue(jsonArray2, "responseJson.getJSONArray(\"data\")");
                ArgChecks.checkNotNullParameter(jsonArray2, "<this>");
                ArrayList<ServerConfig> list = new ArrayList<>();
                int length = jsonArray2.length();
                // An empty "data" array still sends an empty list to the adapter.
                if (length > 0) {
                    int index = 0;
                    do {
                        int next = index + 1;
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(index);
                        ArgChecks.checkNotNullExpressionValue(jsonObject2, "getJSONObject(i)");
                        list.add(ServerParser.parseServerInfo(jsonObject2));
                        index = next;
                    } while (index < length);
                }
               
                // The currently selected server goes to the adapter together with the parsed list.
                this.fragment.adapter.setItems(list, serverInfo);
            } else {
                TextView textView2 = null;
                j0_2 binding2 = this.fragment.serverListBinding;
                {
                    if (binding2 == null) {
                        textView2 = null;
                    } else {
                        textView2 = (TextView) binding2.d;
                    }
                }
                if (textView2 != null) {
                    textView2.setVisibility(0);
                }
                TextView messageView = null;
                j0_2 binding3 = this.fragment.serverListBinding;
                {
                    if (binding3 != null) {
                        messageView = (TextView) binding3.d;
                    }
                }
                if (messageView != null) {
                    messageView.setText(jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged, and the views keep whatever state was set above.
            e.printStackTrace();
        }
    }
}
