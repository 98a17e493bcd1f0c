/*
 * Defines a POST request whose only form parameter is the device's Android ID under the key
 * "ssid". The reply and any error go to the listeners the caller passes in.
 */
package app.premium;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import java.util.HashMap;
import java.util.Map;

import app.rating.ServerList;

@SuppressLint(value={"SetTextI18n"})
public final class SsidRequest
extends StringRequest {
    public final PremiumFragment fragment;

    // Volley calls this when encoding the body at send time, so the fragment must still be
    // attached then or requireContext throws IllegalStateException.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        PremiumFragment premiumFragment = this.fragment;
        Context context = premiumFragment.requireContext();
        String androidId = ServerList.getAndroidId(context);
        hashMap.put("ssid", androidId);
        return hashMap;
    }

    // Only the fragment is kept, and it is used solely to get a Context for the ID lookup.
    public SsidRequest(PremiumFragment premiumFragment, String url, Response.Listener<String> successCallback, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, successCallback, errorListener);
        this.fragment = premiumFragment;
    }
}
