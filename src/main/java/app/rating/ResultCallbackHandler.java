/*
 * A Volley response listener with two uses chosen by constructor. For kind 0 it reads a
 * MainActivity status check. When res is above zero it handles update info, ad options, the
 * premium flag and central servers, each in its own try so one bad section doesn't stop the rest.
 * It then calls the provider unless a forced update dialog was shown. For kind 1 it handles a
 * PremiumFragment order response: it hides the spinner and result text, then either starts a
 * billing query or shows the server's message.
 */
package app.rating;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.AdConfig;
import app.config.Plan;
import app.premium.PurchaseResultListener;

import viewbinding.PremiumBinding;

import com.android.billingclient.api.BillingClient;
import com.android.volley.Response;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCallbackHandler implements Response.Listener {
    /**
     * 0 pairs MainActivity with a Function0 payload and 1 pairs PremiumFragment with a Plan; the
     * switch sends any non-zero kind to the premium branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public ResultCallbackHandler(PremiumFragment premiumFragment, Plan plan) {
        this.kind = 1;
        this.target = premiumFragment;
        this.payload = plan;
    }

    public ResultCallbackHandler(MainActivity mainActivity, Function0 provider) {
        this.kind = 0;
        this.target = mainActivity;
        this.payload = provider;
    }

    @Override
    public final void onResponse(Object obj) {
        // Becomes true only when a forced update dialog is shown, and then the provider is
        // skipped.
        boolean z;
        Object obj2 = this.payload;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Function0 provider = (Function0) obj2;
                String str = (String) obj;
                MainActivity mainActivity2 = MainActivity.instance;
                try {
                    Log.w("MainActivity", "check_status result : " + str);
                    JSONObject jSONObject;
                    try {
                        jSONObject = new JSONObject(str);
                    } catch (JSONException e) {
                        // The body may be an array instead of an object; its first element is
                        // used, and if both parses fail the outer catch logs it and the provider
                        // is not called.
                        jSONObject = new JSONArray(str).getJSONObject(0);
                    }
                    // A missing "res" counts as 0.
                    Integer valueOf = jSONObject.has("res") ? Integer.valueOf(jSONObject.getInt("res")) : null;
                    // "data" is read before res is checked, so a body without it ends in the outer
                    // catch even when res is 0, and the provider is not called.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    // res at or below zero skips every section and goes straight to the provider;
                    // for example res 1 runs the sections first.
                    if ((valueOf != null ? valueOf.intValue() : 0) > 0) {
                        z = false;
                        try {
                            JSONObject jSONObject3 = jSONObject2.getJSONObject("update");
                            String str2 = "Please update app";
                            // No dialog when the update section has no "data" array or it is
                            // empty.
                            if (!jSONObject3.has("data") || jSONObject3.getJSONArray("data").length() <= 0) {
                                z = false;
                            } else {
                                JSONObject jSONObject4 = jSONObject3.getJSONArray("data").getJSONObject(0);
                                String string = jSONObject4.getString("title");
                                String string2 = jSONObject4.getString("description");
                                // Only force exactly 1 makes the update forced; the dialog is
                                // shown for forced and optional updates alike.
                                if (jSONObject4.getInt("force") == 1) {
                                    z = true;
                                }
                                if (string == null) {
                                    string = "App is Expired!!!";
                                }
                                if (string2 != null) {
                                    str2 = string2;
                                }
                                mainActivity.showUpdateDialog(string, str2, z);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject jSONObject5 = jSONObject2.getJSONObject("ad_options");
                            mainActivity.getSharedPreference().saveAdOptions(new AdConfig(jSONObject5));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // True only for is_premium equal to 1; if the key is missing, the
                            // previous value of ready is kept.
                            mainActivity.ready = jSONObject2.getInt("is_premium") == 1;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        try {
                            JSONArray jSONArray = jSONObject2.getJSONArray("central_servers");
                            ArrayList<String> arrayList = new ArrayList<>();
                            int length = jSONArray.length();
                            if (length > 0) {
                                int i2 = 0;
                                while (true) {
                                    // A missing "address" in any element throws into the catch
                                    // below, so nothing is saved and no dialog is shown.
                                    arrayList.add(jSONArray.getJSONObject(i2).getString("address"));
                                    i2++;
                                    if (i2 >= length) {
                                        break;
                                    }
                                }
                            }
                            if (arrayList.isEmpty()) {
                                // This dialog passes force true but leaves z unchanged, so the
                                // provider still runs afterwards.
                                mainActivity.showUpdateDialog("Maybe App is Expired!!!", "Please check update app", true);
                            } else {
                                ServerList serverList = ServerList.INSTANCE;
                                ServerList.saveServers(mainActivity, arrayList);
                            }
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                        // A forced update ends handling here without calling the provider.
                        if (z) {
                            return;
                        }
                    }
                    provider.invoke();
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                PremiumFragment premiumFragment = (PremiumFragment) this.target;
                Plan plan = (Plan) obj2;
                String str3 = (String) obj;
                int i3 = PremiumFragment.DEFAULT_FLAGS;
                ProgressBar progressBar;
                PremiumBinding premiumBinding = premiumFragment.binding;
                // binding can be null, for example after the fragment's view is gone, so every
                // view access below is guarded.
                if (premiumBinding == null) {
                    progressBar = null;
                } else {
                    progressBar = premiumBinding.pb;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                TextView textView;
                PremiumBinding premiumBinding2 = premiumFragment.binding;
                if (premiumBinding2 == null) {
                    textView = null;
                } else {
                    textView = premiumBinding2.tvResult;
                }
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                try {
                    Log.w("PremiumFragment", "responseJson : " + str3);
                    // String.valueOf turns a null response into "null", which fails to parse and
                    // lands in the catch.
                    JSONObject jSONObject6 = new JSONObject(String.valueOf(str3));
                    // Success requires res exactly 1; a missing res throws and only logs, with
                    // both views already hidden.
                    if (jSONObject6.getInt("res") == 1) {
                        // The order id from the response is stored in the view model's selectedId
                        // as a Long.
                        premiumFragment.getViewModel().selectedId.setValue(Long.valueOf(jSONObject6.getJSONObject("data").getLong("id")));
                        String str4 = plan.productId;
                        BillingClient billingClient = premiumFragment.billingClient;
                        // A ready client is reused; otherwise a new one is built with the fragment
                        // as purchase listener, stored on the fragment, and connected with
                        // PurchaseResultListener, which is handed the product id.
                        if (billingClient.isReady()) {
                            premiumFragment.querySkuDetails(str4);
                        } else {
                            Context context = premiumFragment.requireContext();
                            BillingClient billingClientImpl = BillingClient.newBuilder(context).enablePendingPurchases().setListener(premiumFragment).build();
                            premiumFragment.billingClient = billingClientImpl;
                            billingClientImpl.startConnection(new PurchaseResultListener(premiumFragment, str4));
                        }
                    } else {
                        PremiumBinding premiumBinding3 = premiumFragment.binding;
                        if (premiumBinding3 == null) {
                            textView = null;
                        } else {
                            textView = premiumBinding3.tvResult;
                        }
                        if (textView != null) {
                            textView.setVisibility(View.VISIBLE);
                        }
                        TextView messageView = null;
                        PremiumBinding premiumBinding4 = premiumFragment.binding;
                        if (premiumBinding4 != null) {
                            messageView = premiumBinding4.tvResult;
                        }
                        if (messageView != null) {
                            // A missing "msg" throws after tvResult was made visible, so it keeps
                            // its earlier text.
                            messageView.setText(jSONObject6.getString("msg"));
                        }
                    }
                    return;
                } catch (JSONException e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }
}
