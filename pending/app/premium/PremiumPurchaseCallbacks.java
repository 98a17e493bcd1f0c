package app.premium;



import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.config.Plan;
import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResults;
import billing.BuyIntentCall;
import billing.ExtendedBuyIntentCall;
import billinglog.BillingLog;
import parsing.OrderParser;
import playservices.ServiceApiException;
import tasks.TaskCompleteListener;
import tasks.TaskResult;
import viewbinding.PremiumBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks for the premium screen: the device-readiness check, purchase updates, the order list
 * response, and launching the purchase flow. Every handler reads its views and context through the
 * fragment it was created with.
 */
public final class PremiumPurchaseCallbacks
implements Response.Listener,
TaskCompleteListener {
    public final PremiumFragment fragment;

    /**
     * The callbackType argument is not stored, so every instance behaves the same whatever value
     * is passed.
     */
    public PremiumPurchaseCallbacks(PremiumFragment premiumFragment, int callbackType) {
        this.fragment = premiumFragment;
    }

    /**
     * A null task result does nothing. A false result warns with a long toast. A
     * ServiceApiException is only logged, so the screen stays as it is.
     */
    @Override
    public final void onComplete(TaskResult completedTask) {
        PremiumFragment premiumFragment = this.fragment;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        Intrinsics.checkNotNullParameter(completedTask, "completedTask");
        try {
            Boolean result = (Boolean)completedTask.getResult(ServiceApiException.class);
            if (result != null) {
                boolean available = result;
                Log.w("PremiumFragment", Intrinsics.stringPlus("setGooglePayAvailable : ", Boolean.valueOf(available)));
                if (!available) {
                    Toast.makeText((Context)premiumFragment.requireContext(), (CharSequence)"Unfortunately, Google Pay is not available on this device", (int)1).show();
                }
            }
            return;
        }
        catch (ServiceApiException exception) {
            Log.w("isReadyToPay failed", (Throwable)exception);
            return;
        }
    }

    /**
     * Only result code 0 shows the toast. Any other code is ignored here.
     */
    public final void onPurchaseUpdated(BillingResult billingResult) {
        PremiumFragment premiumFragment = this.fragment;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        if (billingResult.a == 0) {
            Toast.makeText((Context)premiumFragment.requireContext(), (CharSequence)"Item Purchased", (int)0).show();
        }
    }

    /**
     * Handles the order list response. It expects a JSON array whose first element holds "res",
     * plus either "data" or "msg".
     */
    @Override
    public final void onResponse(Object object) {
        PremiumFragment premiumFragment = this.fragment;
        String response = (String)object;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        // Progress and message are hidden before parsing starts. A JSONException therefore leaves
        // both hidden, with only a stack trace as a trace of the failure.
        PremiumBinding premiumBinding = premiumFragment.binding;
        ProgressBar progressBar = premiumBinding != null ? (ProgressBar)premiumBinding.pb : null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        PremiumBinding hiddenBinding = premiumFragment.binding;
        TextView hiddenMessage = hiddenBinding != null ? (TextView)hiddenBinding.tvResult : null;
        if (hiddenMessage != null) {
            hiddenMessage.setVisibility(View.GONE);
        }
        try {
            Log.w("PremiumFragment", Intrinsics.stringPlus("responseJson : ", response));
            // A null response becomes the text "null" and an empty array has no element 0. Both
            // throw JSONException and land in the catch below.
            JSONObject responseJson = new JSONArray(String.valueOf(response)).getJSONObject(0);
            // Only res == 1 counts as success. Any other value shows the server's "msg" text
            // instead of the list.
            if (responseJson.getInt("res") == 1) {
                JSONArray data = responseJson.getJSONArray("data");
                Intrinsics.checkNotNullExpressionValue(data, "responseJson.getJSONArray(\"data\")");
                List<Plan> orders = OrderParser.parseOrders(data);
                OrderAdapter adapter = premiumFragment.adapter;
                adapter.getClass();
                Intrinsics.checkNotNullParameter(orders, "orders");
                // The list is replaced, not appended to, so a repeated response never duplicates
                // plans.
                adapter.items.clear();
                adapter.items.addAll(orders);
                adapter.a_5.b();
            } else {
                PremiumBinding shownBinding = premiumFragment.binding;
                TextView shownMessage = shownBinding != null ? (TextView)shownBinding.tvResult : null;
                if (shownMessage != null) {
                    // The view is made visible before getString runs. If "msg" is missing, it
                    // throws and the view shows whatever text it already had.
                    shownMessage.setVisibility(0);
                }
                PremiumBinding textBinding = premiumFragment.binding;
                TextView messageView = textBinding != null ? (TextView)textBinding.tvResult : null;
                if (messageView != null) {
                    messageView.setText(responseJson.getString("msg"));
                }
            }
            return;
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
            return;
        }
    }

    /**
     * Builds a buy intent for the first SKU in the list and starts it through
     * ProxyBillingActivity. Every failure path ends in either client.e(...) or a toast.
     */
    public final void launchPurchaseFlow(BillingResult billingResult, List skuDetailsList) {
        PremiumFragment premiumFragment = this.fragment;
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        Context context;
        String message;
        if (billingResult.a == 0) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                // Only the first SKU is purchased, even when the list holds several.
                SkuDetails skuDetails = (SkuDetails)skuDetailsList.get(0);
                ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                selectedSkus.add(skuDetails);
                if (selectedSkus.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                int size = selectedSkus.size();
                for (int index = 0; index < size; index++) {
                    if ((SkuDetails)selectedSkus.get(index) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // Mixed SKU types or package names are allowed only when one side is
                // "play_pass_subs". Otherwise all SKUs must match the first.
                if (selectedSkus.size() > 1) {
                    SkuDetails first = selectedSkus.get(0);
                    String firstType = first.b();
                    int typeCount = selectedSkus.size();
                    for (int index = 0; index < typeCount; index++) {
                        SkuDetails other = selectedSkus.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !firstType.equals(other.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = first.c();
                    int packageCount = selectedSkus.size();
                    for (int index = 0; index < packageCount; index++) {
                        SkuDetails other = selectedSkus.get(index);
                        if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                && !firstPackage.equals(other.c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                BillingFlowParams params = new BillingFlowParams();
                // params.a is true whenever the first SKU has a non-empty c(), the value compared
                // as the package name above. That alone makes hasExtraParams true below, so such a
                // SKU needs client.j.
                params.a = !selectedSkus.get(0).c().isEmpty();
                params.b = null;
                params.d = null;
                params.c = null;
                params.e = 0;
                params.f = selectedSkus;
                params.g = false;
                BillingClient billingClient = premiumFragment.billingClient;
                Intrinsics.checkNotNull(billingClient);
                Activity activity = premiumFragment.requireActivity();
                BillingClientImpl client = (BillingClientImpl)billingClient;
                BillingResult failure;
                // Labelled blocks: "break launch" reports the result stored in failure. "break
                // clientFailure", or a client where a() is false, reports SERVICE_DISCONNECTED
                // instead.
                launch: {
                    clientFailure: {
                        if (client.a()) {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll(params.f);
                            SkuDetails firstSku = (SkuDetails)skus.get(0);
                            String skuType = firstSku.b();
                            // A "subs" SKU on a client whose h flag is false fails before any buy
                            // intent is built.
                            if (skuType.equals("subs") && !client.h) {
                                BillingLog.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                                failure = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                break launch;
                            }
                            // Any one of these fields set counts as extra params. They are
                            // rejected unless client.j is true.
                            boolean hasExtraParams = params.g || params.b != null || params.d != null || params.e != 0 || params.a;
                            if (hasExtraParams && !client.j) {
                                BillingLog.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                                failure = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                break launch;
                            }
                            if (skus.size() > 1 && !client.o) {
                                BillingLog.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                                failure = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                break launch;
                            }
                            // Used only for logging. For example, two SKUs rendered as "A" and "B"
                            // give "A, B".
                            String skuList = "";
                            for (int index = 0; index < skus.size(); index++) {
                                String prefix = String.valueOf(skuList);
                                String item = String.valueOf(skus.get(index));
                                int prefixLength = prefix.length();
                                int itemLength = item.length();
                                skuList = new StringBuilder(prefixLength + itemLength).append(prefix).append(item).toString();
                                if (index < skus.size() - 1) {
                                    skuList = String.valueOf(skuList).concat(", ");
                                }
                            }
                            int listLength = String.valueOf(skuList).length();
                            int typeLength = skuType.length();
                            // 41 is the length of the two fixed pieces: 28 characters of
                            // "Constructing buy intent for " plus 13 of ", item type: ". The
                            // capacity is only a sizing hint.
                            BillingLog.logDebug("BillingClient",
                                    new StringBuilder(listLength + 41 + typeLength).append("Constructing buy intent for ")
                                    .append(skuList).append(", item type: ").append(skuType).toString());
                            Callable callable;
                            // With client.j true, the extended call carries a bundle of optional
                            // keys. Otherwise only the first SKU and its type are sent.
                            if (client.j) {
                                boolean pendingSupported = client.k;
                                boolean pendingEnabled = client.p;
                                String libraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = params.e;
                                // A proration mode of 0 means none, so the key is left out of the
                                // bundle.
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(params.b)) {
                                    bundle.putString("accountId", params.b);
                                }
                                if (!TextUtils.isEmpty(params.d)) {
                                    bundle.putString("obfuscatedProfileId", params.d);
                                }
                                if (params.g) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(params.c)) {
                                    bundle.putString("oldSkuPurchaseToken", params.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // The pending-purchases flag is sent only when both client.k and
                                // client.p are true.
                                if (pendingSupported && pendingEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                int skuCount = skus.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                int hasOfferType = 0;
                                boolean hasSerializedDocId = false;
                                // Each of the offer lists gets one entry per SKU, even an empty
                                // one, so index i in every list matches skus.get(i). A list is
                                // attached only if at least one of its entries is non-empty.
                                for (int index = 0; index < skuCount; index++) {
                                    SkuDetails details = (SkuDetails)skus.get(index);
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        detailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = details.a;
                                    String offerIdToken = "";
                                    // If the SKU's JSON cannot be parsed, its offer id token stays
                                    // empty rather than aborting the purchase.
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    } catch (JSONException ignored) {
                                        // the token stays empty when the JSON can't be parsed
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    String serializedDocId = details.b.optString("serializedDocid");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0 ? 1 : 0;
                                    hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                    serializedDocIds.add(serializedDocId);
                                }
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                }
                                // Offer id tokens on a client whose m flag is false fail with
                                // OFFER_TOKENS_NOT_SUPPORTED before any service call.
                                if (hasOfferIdToken) {
                                    if (!client.m) {
                                        failure = BillingResults.OFFER_TOKENS_NOT_SUPPORTED;
                                        break launch;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType != 0) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                if (hasSerializedDocId) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                int hasPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    bundle.putString("skuPackageName", firstSku.c());
                                    hasPackageName = 1;
                                } else {
                                    hasPackageName = 0;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // The first SKU travels as firstSku in the call itself. Only the
                                // rest go into additionalSkus. For example, 3 SKUs give 2 entries
                                // in each additional list.
                                int skuTotal = skus.size();
                                int additionalIndex = 1;
                                if (skuTotal > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                    for (; additionalIndex < skus.size(); additionalIndex++) {
                                        additionalSkus.add(((SkuDetails)skus.get(additionalIndex)).a());
                                        additionalSkuTypes.add(((SkuDetails)skus.get(additionalIndex)).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                // The proxy package is read from the launching activity's intent.
                                // A package not installed on the device is reported as "package
                                // not found" instead of failing the launch.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException exception) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The checks run in this order. 15 needs client.n plus a package
                                // name. 9 needs client.k. Otherwise the vr flag in params.g picks
                                // 7 over 6.
                                int apiVersion;
                                if (client.n && hasPackageName != 0) {
                                    apiVersion = 15;
                                } else if (client.k) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = params.g ? 7 : 6;
                                }
                                callable = new ExtendedBuyIntentCall(client, apiVersion, firstSku, skuType, params, bundle);
                            } else {
                                callable = new BuyIntentCall(client, firstSku, skuType);
                            }
                            // Waits at most 5000 ms for the buy-intent bundle. A timeout or
                            // cancellation becomes SERVICE_TIMEOUT below.
                            Future future = client.g(callable, 5000L, null, client.c);
                            try {
                                Bundle buyIntentBundle = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = BillingLog.getResponseCode(buyIntentBundle, "BillingClient");
                                String debugMessage = BillingLog.getDebugMessage(buyIntentBundle, "BillingClient");
                                // A non-zero response code goes straight to client.e with the
                                // service's debug message. It does not pass through the failure
                                // variable.
                                if (responseCode != 0) {
                                    BillingLog.logWarning("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    BillingResult errorResult = new BillingResult();
                                    errorResult.a = responseCode;
                                    errorResult.b = debugMessage;
                                    client.e(errorResult);
                                    return;
                                }
                                // The pending intent is handed to ProxyBillingActivity, which is
                                // started from the fragment's activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException exception) {
                                int skuListLength = String.valueOf(skuList).length();
                                BillingLog.logWarning("BillingClient",
                                        new StringBuilder(skuListLength + 68)
                                        .append("Time out while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                                failure = BillingResults.SERVICE_TIMEOUT;
                                break launch;
                            } catch (Exception exception) {
                                int skuListLength = String.valueOf(skuList).length();
                                BillingLog.logWarning("BillingClient",
                                        new StringBuilder(skuListLength + 69)
                                        .append("Exception while launching billing flow: ; for sku: ").append(skuList)
                                        .append("; try to reconnect").toString());
                                break clientFailure;
                            }
                            BillingResult launched = BillingResults.OK;
                            return;
                        }
                    }
                    failure = BillingResults.SERVICE_DISCONNECTED;
                }
                client.e(failure);
                return;
            }
            // A null or empty SKU list ends in this toast. No billing call is made.
            context = premiumFragment.requireContext();
            message = "Purchase Item not Found";
        } else {
            context = premiumFragment.requireContext();
            message = Intrinsics.stringPlus(" Error ", billingResult.b);
        }
        Toast.makeText(context, (CharSequence)message, (int)0).show();
    }
}
