/*
 * One object bound to the premium fragment serves as four kinds of callback. It handles the Google
 * Pay readiness task, the purchase acknowledgement, the Volley reply carrying the plan list and
 * the SKU details query result. Each method reads the fragment's fields (binding, adapter,
 * billingClient) at the moment it runs rather than capturing them. The view binding can be null by
 * then, so every UI step checks it first. Billing results are compared against response code 0,
 * the library's OK code.
 */
package app.premium;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.android.billingclient.api.SkuDetails;
import com.android.volley.Response;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import app.config.Plan;
import parsing.OrderParser;
import viewbinding.PremiumBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PremiumPurchaseCallbacks
implements Response.Listener,
OnCompleteListener<Boolean>, AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {
    /**
     * The only state held; each callback reports to this fragment.
     */
    public final PremiumFragment fragment;

    /**
     * The int argument is not stored, so the same four behaviours apply whatever value is passed.
     */
    public PremiumPurchaseCallbacks(PremiumFragment premiumFragment, int callbackType) {
        this.fragment = premiumFragment;
    }

    /**
     * getResult(ApiException.class) rethrows the task's ApiException, which is only logged. A null
     * result does nothing, false shows a long toast, and true is only logged.
     */
    @Override
    public final void onComplete(Task<Boolean> completedTask) {
        PremiumFragment premiumFragment = this.fragment;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        Intrinsics.checkNotNullParameter(completedTask, "completedTask");
        try {
            Boolean result = completedTask.getResult(ApiException.class);
            if (result != null) {
                boolean available = result;
                Log.w("PremiumFragment", Intrinsics.stringPlus("setGooglePayAvailable : ", Boolean.valueOf(available)));
                if (!available) {
                    Toast.makeText(premiumFragment.requireContext(), "Unfortunately, Google Pay is not available on this device", Toast.LENGTH_LONG).show();
                }
            }
            return;
        }
        catch (ApiException exception) {
            Log.w("isReadyToPay failed", (Throwable)exception);
            return;
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PremiumFragment premiumFragment = this.fragment;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        if (billingResult.getResponseCode() == 0) {
            Toast.makeText(premiumFragment.requireContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects the body to be a JSON array whose first element holds an int "res". A res of 1 means
     * its "data" array replaces the plan list, and any other value shows that element's "msg". The
     * progress bar and message are hidden first, so both outcomes start from the same screen
     * state.
     */
    @Override
    public final void onResponse(Object object) {
        PremiumFragment premiumFragment = this.fragment;
        String response = (String)object;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        PremiumBinding premiumBinding = premiumFragment.binding;
        ProgressBar progressBar = premiumBinding != null ? premiumBinding.pb : null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        PremiumBinding hiddenBinding = premiumFragment.binding;
        TextView hiddenMessage = hiddenBinding != null ? hiddenBinding.tvResult : null;
        if (hiddenMessage != null) {
            hiddenMessage.setVisibility(View.GONE);
        }
        try {
            Log.w("PremiumFragment", Intrinsics.stringPlus("responseJson : ", response));
            // For example, the body [{"res":1,"data":[...]}] takes the plan branch. An empty
            // array, or a body that is not an array, throws JSONException here.
            JSONObject responseJson = new JSONArray(String.valueOf(response)).getJSONObject(0);
            if (responseJson.getInt("res") == 1) {
                JSONArray data = responseJson.getJSONArray("data");
                Intrinsics.checkNotNullExpressionValue(data, "responseJson.getJSONArray(\"data\")");
                List<Plan> orders = OrderParser.parseOrders(data);
                PlanAdapter adapter = premiumFragment.adapter;
                adapter.getClass();
                Intrinsics.checkNotNullParameter(orders, "orders");
                // Clearing before addAll replaces the list rather than appending, and
                // notifyDataSetChanged redraws every row.
                adapter.items.clear();
                adapter.items.addAll(orders);
                adapter.notifyDataSetChanged();
            } else {
                PremiumBinding shownBinding = premiumFragment.binding;
                TextView shownMessage = shownBinding != null ? shownBinding.tvResult : null;
                // The message is made visible before its text is read, so a missing "msg" key
                // throws after this point and leaves the earlier text showing.
                if (shownMessage != null) {
                    shownMessage.setVisibility(View.VISIBLE);
                }
                PremiumBinding textBinding = premiumFragment.binding;
                TextView messageView = textBinding != null ? textBinding.tvResult : null;
                if (messageView != null) {
                    messageView.setText(responseJson.getString("msg"));
                }
            }
            return;
        }
        catch (JSONException jsonException) {
            // Parse failures are only printed; the progress bar and message both stay hidden.
            jsonException.printStackTrace();
            return;
        }
    }

    /**
     * Launches the purchase flow for the first SKU in the list. Billing reports the outcome to
     * the fragment's onPurchasesUpdated; a failed query ends in a toast.
     */
    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        PremiumFragment premiumFragment = this.fragment;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        Context context;
        String message;
        // With code 0, only the first entry is used when several SKUs come back.
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                SkuDetails skuDetails = skuDetailsList.get(0);
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                BillingClient billingClient = premiumFragment.billingClient;
                // Throws if the fragment has no billing client, so one must exist before the
                // details query is made.
                Intrinsics.checkNotNull(billingClient);
                Activity activity = premiumFragment.requireActivity();
                billingClient.launchBillingFlow(activity, params);
                return;
            }
            // An OK result with a null or empty list ends in "Purchase Item not Found".
            context = premiumFragment.requireContext();
            message = "Purchase Item not Found";
        } else {
            context = premiumFragment.requireContext();
            // Any non-zero code shows the billing library's debug message after "Error".
            message = Intrinsics.stringPlus(" Error ", billingResult.getDebugMessage());
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
