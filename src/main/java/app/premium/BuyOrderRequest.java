/*
 * Defines a POST request to the order endpoint whose form body carries the device's Android ID,
 * the chosen plan's id, a fixed "status" value and the customer's email. The constructor only
 * stores the fragment, plan and email. Volley reads them later through getParams, and hands the
 * string reply or error to the listeners passed in.
 */
package app.premium;

import android.annotation.SuppressLint;
import android.content.Context;

import app.config.Plan;
import app.rating.ServerList;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import java.util.HashMap;
import java.util.Map;

@SuppressLint(value={"SetTextI18n"})
public final class BuyOrderRequest
extends StringRequest {
    public final PremiumFragment fragment;
    public final Plan order;
    public final String email;

    // Volley calls this while encoding the body at send time, not at construction, so
    // requireContext throws IllegalStateException if the fragment has detached before the request
    // goes out.
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        PremiumFragment premiumFragment = this.fragment;
        Context context = premiumFragment.requireContext();
        String androidId = ServerList.getAndroidId(context);
        hashMap.put("ssid", androidId);
        Plan plan = this.order;
        // The plan id is sent as its decimal text; for example, id 7 becomes "7".
        String orderId = String.valueOf(plan.id);
        hashMap.put("selected_order_id", orderId);
        hashMap.put("status", "0");
        hashMap.put("email", this.email);
        return hashMap;
    }

    public BuyOrderRequest(PremiumFragment premiumFragment, Plan plan, String email, String url, Response.Listener<String> successCallback, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, successCallback, errorListener);
        this.fragment = premiumFragment;
        this.order = plan;
        this.email = email;
    }
}
