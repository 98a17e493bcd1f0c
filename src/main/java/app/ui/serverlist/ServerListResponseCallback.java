/*
 * Success handler for the server-list POST. It shows the result text, runs the caller's completion
 * callback, and then parses the body as a JSON array whose first object carries a res code. When
 * res is 1, the object's data array becomes ServerConfig rows for the adapter, together with the
 * activity's currently selected server. Any other code puts that object's msg into the result
 * text. JSON errors are only printed, leaving the list unchanged.
 */
package app.ui.serverlist;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.config.ServerConfig;
import app.ads.AdUtils;

import com.android.volley.Response;
import com.rallaria.vpn.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerListResponseCallback implements Response.Listener {
   public final ServerListFragment fragment;
   public final Function0 listener;

    public ServerListResponseCallback(ServerListFragment fragment, Function0 listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override public final void onResponse(Object obj) {
        TextView textView = null;
        // Volley delivers the body here as a String; the cast fails on any other type.
        String data = (String) obj;
        ServerListFragment serverListFragment = this.fragment;
        int defaultPosition = ServerListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(serverListFragment, "this$0");
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        ServerListFragmentBinding binding = this.fragment.serverListBinding;
        if (binding == null) {
            textView = null;
        } else {
            textView = binding.tvResult;
        }
        // tvResult becomes visible before parsing, whatever the outcome.
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        // The completion callback runs before parsing, so a reload spinner stops even when the
        // body turns out to be malformed.
        this.listener.invoke();
        try {
            Log.w("FragmentSelectServer", Intrinsics.stringPlus("responseJson : ", data));
            JSONArray jsonArray = new JSONArray(String.valueOf(data));
            // Only the first element is read. An empty array throws JSONException, which is caught
            // below.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject.getInt("res") == 1) {
                // requireActivity throws IllegalStateException, which the catch does not handle,
                // if the fragment has been detached when the response arrives.
                MainActivity mainActivity = (MainActivity) this.fragment.requireActivity();
                // selectedServer may be null; it is passed to setItems as it is.
                ServerConfig serverInfo = mainActivity.selectedServer;
                Log.w("FragmentSelectServer", Intrinsics.stringPlus("Selected id  : ", serverInfo != null ? serverInfo.serverId : null));
                JSONArray jsonArray2 = jsonObject.getJSONArray("data");
                Intrinsics.checkNotNullExpressionValue(jsonArray2, "responseJson.getJSONArray(\"data\")");
                Intrinsics.checkNotNullParameter(jsonArray2, "<this>");
                ArrayList<ServerConfig> list = new ArrayList<>();
                int length = jsonArray2.length();
                // The loop runs length times. An empty data array gives an empty list, which still
                // goes to setItems.
                if (length > 0) {
                    int index = 0;
                    do {
                        int next = index + 1;
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(index);
                        Intrinsics.checkNotNullExpressionValue(jsonObject2, "getJSONObject(i)");
                        // Elements are converted in array order, so the adapter shows servers in
                        // response order.
                        list.add(AdUtils.parseServer(jsonObject2));
                        index = next;
                    } while (index < length);
                }
               
                this.fragment.adapter.setItems(list, serverInfo);
            } else {
                TextView textView2 = null;
                ServerListFragmentBinding binding2 = this.fragment.serverListBinding;
                {
                    if (binding2 == null) {
                        textView2 = null;
                    } else {
                        textView2 = binding2.tvResult;
                    }
                }
                if (textView2 != null) {
                    textView2.setVisibility(View.VISIBLE);
                }
                TextView messageView = null;
                ServerListFragmentBinding binding3 = this.fragment.serverListBinding;
                {
                    if (binding3 != null) {
                        messageView = binding3.tvResult;
                    }
                }
                if (messageView != null) {
                    // getString throws when msg is missing. The catch swallows it, leaving
                    // tvResult visible with its earlier text.
                    messageView.setText(jsonObject.getString("msg"));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed to stderr. Apart from tvResult's visibility, the
            // adapter and text stay as they were.
            e.printStackTrace();
        }
    }
}
