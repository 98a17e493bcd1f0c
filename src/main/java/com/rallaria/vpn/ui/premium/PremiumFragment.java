/*
 * Shows purchasable plans, runs an in-app purchase through Google Play Billing, and reports each
 * outcome to the app's server as a buy order. onViewCreated connects the billing client, checks
 * Google Pay readiness, loads the plan list from the /ordersList endpoint, and wires a plan click
 * to an e-mail dialog. Billing results arrive in onPurchasesUpdated, which looks up the plan
 * selected in the activity-scoped PremiumViewModel and passes the purchases to handlePurchases.
 * handlePurchases verifies and acknowledges them, then calls sendBuyOrder. The binding, billing
 * client, request queue and view model are shared state, and the activity's ready flag carries a
 * result from sendBuyOrder into later handlePurchases calls.
 */
package com.rallaria.vpn.ui.premium;

import app.premium.EmailConfirmClickListener;
import app.premium.PlanAdapter;
import app.premium.PremiumErrorListener;
import app.premium.PremiumPurchaseCallbacks;
import app.premium.PremiumSuccessListener;
import app.premium.PremiumViewModel;
import app.premium.SsidRequest;
import app.util.AdUtil;
import viewbinding.PremiumBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.android.billingclient.api.Purchase;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.api.Status;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.rating.ServerList;

import app.ads.control.ClickHandler;

import dialogbinding.DialogBinding;

import app.config.Plan;

import w5.Constants;
import w5.Security;

/**
 * Registered as the billing client's purchases listener in onViewCreated, so Play Billing calls
 * onPurchasesUpdated on this fragment after each purchase flow.
 */
public final class PremiumFragment extends Fragment implements PurchasesUpdatedListener {
    public static final int DEFAULT_FLAGS;
    /**
     * Set in onCreateView and null before that, which is why every use checks it first.
     */
    public PremiumBinding binding;
    /**
     * Created in onViewCreated; the plan load and sendBuyOrder add nothing if it is still null.
     */
    public RequestQueue requestQueue;
    public PaymentsClient paymentsClient;
    public BillingClient billingClient;
    public final PlanAdapter adapter = new PlanAdapter();
    /**
     * Request code matched in onActivityResult for a Google Pay load-payment-data result; results
     * with any other code are ignored.
     */
    public final int loadPaymentDataRequestCode;
    /**
     * Resolved on the first getValue through the activity's store and factory, so the instance
     * belongs to the hosting activity's scope rather than to this fragment.
     */
    public final Lazy viewModel;
    /**
     * One listener instance, variant 0, is reused for every acknowledgement that handlePurchases
     * sends.
     */
    public PremiumPurchaseCallbacks acknowledgeListener;

    static {
        DEFAULT_FLAGS = 0;
    }

    public PremiumFragment() {
        loadPaymentDataRequestCode = 991;
        // Nothing is created here: ViewModelLazy keeps the class and the two providers and calls
        // them only on first access, which must come after the fragment is attached.
        KClass modelClass = Reflection.getOrCreateKotlinClass(PremiumViewModel.class);
        ActivityViewModelStoreProvider storeProvider = new ActivityViewModelStoreProvider(this);
        ActivityViewModelFactoryProvider factoryProvider = new ActivityViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(modelClass, storeProvider, factoryProvider);
        acknowledgeListener = new PremiumPurchaseCallbacks(this, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google Pay request is handled. A RESULT_OK without data, or any resultCode
        // other than RESULT_OK and 1, falls through without effect.
        if (requestCode == loadPaymentDataRequestCode) {
            Status status = null;
            if (resultCode != Activity.RESULT_OK) {
                // value passed in AutoResolveHelper
                if (resultCode == 1) {
                    // The status carries the error code of the failed payment sheet; it is only
                    // logged, and nothing is shown to the user.
                    status = AutoResolveHelper.getStatusFromIntent(data);
                    if (status != null) {
                        String message = String.format("Error code: %d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(status.getStatusCode())}, 1));
                        Log.w("loadPaymentData failed", message);
                    }
                }
            } else if (data != null) {
                // The returned JSON is walked by key. Any missing key throws JSONException, which
                // ends the handler after a log line and skips the toast.
                PaymentData paymentData = PaymentData.getFromIntent(data);
                if (paymentData != null) {
                    String paymentInformation = paymentData.toJson();
                    if (paymentInformation != null) {
                        try {
                            JSONObject paymentMethodData = new JSONObject(paymentInformation).getJSONObject("paymentMethodData");
                            // If the gateway is set to "example", the token will only consist of "examplePaymentMethodToken".
                            if (Intrinsics.areEqual(paymentMethodData.getJSONObject("tokenizationData").getString("type"), "PAYMENT_GATEWAY")
                                    && Intrinsics.areEqual(paymentMethodData.getJSONObject("tokenizationData").getString("token"),
                                    "examplePaymentMethodToken")) {
                                new AlertDialog.Builder(requireContext()).setTitle("Warning")
                                        .setMessage("Gateway name set to \"example\" - please modify Constants.java and replace it with your own gateway.")
                                        .setPositiveButton("OK", null).create().show();
                            }
                            // The payer's billing name is logged and then formatted into the
                            // payments_show_name string for a long toast.
                            String billingName = paymentMethodData.getJSONObject("info").getJSONObject("billingAddress")
                                    .getString("name");
                            Log.d("BillingName", billingName);
                            Context context = requireContext();
                            Object[] formatArgs = {billingName};
                            Toast.makeText(context, getResources().getString(R.string.payments_show_name, formatArgs),
                                    Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            Log.e("handlePaymentSuccess", Intrinsics.stringPlus("Error: ", e));
                        }
                    }
                }
            }
        }
    }

    /**
     * Each lookup first records its id in missingId, so the exception names the first absent view.
     * For example, if btnBack exists but pb does not, the message names pb.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        int missingId = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) AdUtil.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.pb;
            ProgressBar pb = (ProgressBar) AdUtil.findChildViewById(view, R.id.pb);
            if (pb != null) {
                missingId = R.id.rv;
                RecyclerView rv = (RecyclerView) AdUtil.findChildViewById(view, R.id.rv);
                if (rv != null) {
                    missingId = R.id.tvResult;
                    TextView tvResult = (TextView) AdUtil.findChildViewById(view, R.id.tvResult);
                    if (tvResult != null) {
                        // The inflated view itself becomes the binding's root, so the layout's top
                        // element must be a LinearLayout or the cast throws.
                        LinearLayout root = (LinearLayout) view;
                        Intrinsics.checkNotNull(binding = new PremiumBinding(root, btnBack, pb, rv, tvResult));
                        return root;
                    }
                }
            }
        }
        // The inflation itself succeeded, so the resource name can still be resolved from the
        // inflated view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        ProgressBar bar = null;
        // enablePendingPurchases lets Play report pending purchases, which handlePurchases answers
        // with a toast. setListener(this) routes purchase results to onPurchasesUpdated.
        BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        // Stored before startConnection because the setup callback reads the field, not the local
        // variable.
        billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK. On any other setup result nothing is queried and no
                // retry is made, since onBillingServiceDisconnected is empty too.
                if (billingResult.getResponseCode() == 0) {
                    BillingClient billingClient = PremiumFragment.this.billingClient;
                    Intrinsics.checkNotNull(billingClient);
                    // Purchases the account already owns are re-handled here for the currently
                    // selected plan. If no plan is selected yet, they are ignored.
                    Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases("inapp");
                    List<Purchase> purchaseList = purchaseResult.getPurchasesList();
                    if (purchaseList != null && purchaseList.size() > 0) {
                        Plan plan = PremiumFragment.this.getViewModel().selectedPlanLiveData.getValue();
                        if (plan != null) {
                            PremiumFragment.this.handlePurchases(plan.productId, purchaseList);
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {}
        });
        // sendBuyOrder uses this queue as well as the plan request added below.
        this.requestQueue = Volley.newRequestQueue(requireContext());
        FragmentActivity activity = requireActivity();
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder().setEnvironment(3).build();
        // The payments client is bound to the activity and, in this method, is used only for the
        // readiness check.
        this.paymentsClient = Wallet.getPaymentsClient(activity, walletOptions);
        JSONObject isReadyToPayRequest;
        // Builds the readiness request from Constants.baseRequest with one allowed card method. A
        // JSONException leaves it null, and the readiness check is then skipped.
        try {
            String baseRequest = Constants.baseRequest.toString();
            isReadyToPayRequest = new JSONObject(baseRequest);
            isReadyToPayRequest.put("allowedPaymentMethods", new JSONArray().put(Constants.baseCardPaymentMethod()));
        } catch (JSONException e) {
            isReadyToPayRequest = null;
        }
        if (isReadyToPayRequest != null) {
            String requestJson = isReadyToPayRequest.toString();
            IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(requestJson);
            // The result arrives on the main thread.
            Task<Boolean> task = this.paymentsClient.isReadyToPay(request);
            // Variant 2 of the callback class receives the readiness Task.
            PremiumPurchaseCallbacks completeListener = new PremiumPurchaseCallbacks(this, 2);
            task.addOnCompleteListener(completeListener);
        }
        PremiumBinding backBinding = this.binding;
        if (backBinding != null) {
            ImageView btnBack = backBinding.btnBack;
            if (btnBack != null) {
                // ClickHandler is built with the fragment for the back button; the e-mail dialog
                // builds the same class with a Dialog for its cancel button.
                btnBack.setOnClickListener(new ClickHandler(this));
            }
        }
        PremiumBinding listBinding = this.binding;
        if (listBinding != null) {
            RecyclerView rv = listBinding.rv;
            if (rv != null) {
                // throws if the fragment is not attached
                requireContext();
                // A vertical, non-reversed list backed by the single adapter field, whose click
                // listener is installed at the end of this method.
                rv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                rv.setAdapter(adapter);
            }
        }
        PremiumBinding resultBinding = this.binding;
        TextView tvResult;
        if (resultBinding == null) {
            tvResult = null;
        } else {
            tvResult = resultBinding.tvResult;
        }
        if (tvResult != null) {
            // Any earlier result is hidden and the spinner shown while the plan list loads;
            // sendBuyOrder does the same before posting an order.
            tvResult.setVisibility(View.GONE);
        }
        PremiumBinding progressBinding = this.binding;
        if (progressBinding != null) {
            bar = progressBinding.pb;
        }
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
        // The plan list URL is the API base URL plus /ordersList. Callback variant 1 and error
        // listener variant 0 receive the answer.
        String url = Intrinsics.stringPlus(ServerList.getApiBaseUrl(), "/ordersList");
        PremiumPurchaseCallbacks plansListener = new PremiumPurchaseCallbacks(this, 1);
        PremiumErrorListener errorListener = new PremiumErrorListener(this, 0);
        SsidRequest planRequest = new SsidRequest(this, url, plansListener, errorListener);
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.add(planRequest);
        }
        // Opens the e-mail dialog for the chosen plan.
        final class OrderClickHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object item) {
                // The adapter passes the clicked item as an Object, which must be a Plan or the
                // cast throws.
                Plan plan = (Plan) item;
                // A fresh dialog is built on each click, with the same missing-view check as
                // onCreateView.
                Dialog dialog = new Dialog(PremiumFragment.this.requireContext(), R.style.WideDialog);
                View dialogView = LayoutInflater.from(PremiumFragment.this.requireContext())
                        .inflate(R.layout.dialog_email, null, false);
                int missingId = R.id.btnCancel;
                MaterialButton btnCancel = (MaterialButton) AdUtil.findChildViewById(dialogView, R.id.btnCancel);
                if (btnCancel != null) {
                    missingId = R.id.btnSubmit;
                    MaterialButton btnSubmit = (MaterialButton) AdUtil.findChildViewById(dialogView, R.id.btnSubmit);
                    if (btnSubmit != null) {
                        missingId = R.id.edtEmail;
                        TextInputEditText edtEmail = (TextInputEditText) AdUtil.findChildViewById(dialogView,
                                R.id.edtEmail);
                        if (edtEmail != null) {
                            DialogBinding dialogBinding = new DialogBinding((MaterialCardView) dialogView, btnCancel, btnSubmit, edtEmail);
                            // Full width and wrap height, with a transparent window background so
                            // only the MaterialCardView root is visible.
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            Window backgroundWindow = dialog.getWindow();
                            if (backgroundWindow != null) {
                                backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            dialog.setContentView(dialogBinding.root);
                            Button submit = dialogBinding.btnSubmit;
                            PremiumFragment fragment = PremiumFragment.this;
                            // The submit listener gets the dialog binding, this fragment, the
                            // dialog and the clicked plan.
                            submit.setOnClickListener(new EmailConfirmClickListener(dialogBinding, fragment, dialog, plan));
                            dialogBinding.btnCancel.setOnClickListener(new ClickHandler(dialog));
                            dialog.show();
                            // Function1 must return a value, and Unit.INSTANCE stands for none.
                            return Unit.INSTANCE;
                        }
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public OrderClickHandler() {
                // Arity 1 matches the single plan argument of invoke.
                super(1);
            }
        }
        // Each view creation installs a new handler on the fragment's single adapter.
        adapter.listener = new OrderClickHandler();
    }

    // Each view starts its own billing connection and request queue; answers still pending when
    // the screen goes would reach a fragment with no activity.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        billingClient.endConnection();
        // The filter accepts every request, so the plan load and any buy order still queued are
        // dropped.
        requestQueue.cancelAll(request -> true);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Codes are BillingResponseCode values: 0 is OK, 7 is ITEM_ALREADY_OWNED and 1 is
        // USER_CANCELED. An OK result with a null list lands in the last branch and shows the
        // error toast.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            Plan plan = getViewModel().selectedPlanLiveData.getValue();
            if (plan != null) {
                handlePurchases(plan.productId, purchases);
            }
        } else {
            // For an already owned item, the current owned list is fetched again and run through
            // handlePurchases as if it had just been bought.
            if (responseCode == 7) {
                BillingClient client = this.billingClient;
                Intrinsics.checkNotNull(client);
                Purchase.PurchasesResult purchaseResult = client.queryPurchases("inapp");
                List<Purchase> ownedPurchases = purchaseResult.getPurchasesList();
                if (ownedPurchases != null) {
                    Plan plan = getViewModel().selectedPlanLiveData.getValue();
                    if (plan != null) {
                        handlePurchases(plan.productId, ownedPurchases);
                    }
                }
                getViewModel().selectedPlanLiveData.getValue();
                return;
            }
            Purchase matched = null;
            // On cancel, a purchase in the returned list that carries the selected plan's
            // productId is reported with status 2. With a null list, only the toast appears.
            if (responseCode == 1) {
                Toast.makeText(requireContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
                Plan plan = getViewModel().selectedPlanLiveData.getValue();
                if (plan == null) {
                    return;
                }
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        boolean hasSku = false;
                        for (String sku : purchase.getSkus()) {
                            if (Intrinsics.areEqual(sku, plan.productId)) {
                                hasSku = true;
                                break;
                            }
                        }
                        if (hasSku) {
                            matched = purchase;
                            break;
                        }
                    }
                    if (matched == null) {
                        return;
                    }
                    // selectedIdLiveData supplies the gp_id sent with the order; without it,
                    // nothing is sent.
                    Number selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                    if (selectedId == null) {
                        return;
                    }
                    long gpId = selectedId.longValue();
                    String originalJson = matched.getOriginalJson();
                    sendBuyOrder(false, plan, gpId, originalJson);
                    return;
                }
            } else {
                // For any other code, the same lookup reports a matching purchase as failed, and
                // the debug message is shown whether or not a match was found.
                Plan plan = getViewModel().selectedPlanLiveData.getValue();
                if (plan == null) {
                    return;
                }
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        boolean hasSku = false;
                        for (String sku : purchase.getSkus()) {
                            if (Intrinsics.areEqual(sku, plan.productId)) {
                                hasSku = true;
                                break;
                            }
                        }
                        if (hasSku) {
                            matched = purchase;
                            break;
                        }
                    }
                    if (matched != null) {
                        Number selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                        if (selectedId != null) {
                            long gpId = selectedId.longValue();
                            String originalJson = matched.getOriginalJson();
                            sendBuyOrder(false, plan, gpId, originalJson);
                        }
                    }
                }
                Toast.makeText(requireContext(), Intrinsics.stringPlus("Error ", billingResult.getDebugMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only purchases whose SKUs include productId are acted on; all others are skipped. Every
     * return inside the loop ends the whole walk, so later purchases in the list stay unhandled.
     */
    public final void handlePurchases(String productId, List<? extends Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // State 1 is PurchaseState.PURCHASED, 2 is PENDING and 0 is UNSPECIFIED_STATE.
            if (purchase.getSkus().contains(productId) && purchase.getPurchaseState() == 1) {
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                boolean isValid = false;
                try {
                    // The signature is checked against a public key; an IOException leaves isValid
                    // false, so the purchase counts as invalid.
                    isValid = Security.verifyValidPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY",
                            originalJson, signature);
                } catch (IOException e) {}
                // An invalid purchase is reported with status 2, and that report stops the walk.
                if (!isValid) {
                    Toast.makeText(requireContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    Plan plan = getViewModel().selectedPlanLiveData.getValue();
                    if (plan == null) {
                        return;
                    }
                    Number selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                    if (selectedId == null) {
                        return;
                    }
                    long gpId = selectedId.longValue();
                    String purchaseJson = purchase.getOriginalJson();
                    sendBuyOrder(false, plan, gpId, purchaseJson);
                    return;
                }
                Plan plan;
                Number selectedId;
                // Unacknowledged purchases are acknowledged first, since Play refunds purchases
                // that stay unacknowledged for three days.
                if (!purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    BillingClient client = this.billingClient;
                    Intrinsics.checkNotNull(client);
                    PremiumPurchaseCallbacks listener = this.acknowledgeListener;
                    // Acknowledges the purchase; failures are reported to the listener right away.
                    client.acknowledgePurchase(params, listener);
                    // The order is sent straight after the asynchronous acknowledge call, without
                    // waiting for its result.
                    plan = getViewModel().selectedPlanLiveData.getValue();
                    if (plan == null) {
                        return;
                    }
                    selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                    if (selectedId == null) {
                        return;
                    }
                } else {
                    // sendBuyOrder sets ready to its purchased flag. After one successful report,
                    // an already acknowledged purchase is therefore skipped instead of sent again:
                    // the first run sends status 1 and sets ready, and a later owned-purchase
                    // query skips it.
                    if (((MainActivity) requireActivity()).ready) {
                        continue;
                    }
                    Toast.makeText(requireContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                    plan = getViewModel().selectedPlanLiveData.getValue();
                    if (plan == null) {
                        return;
                    }
                    selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                    if (selectedId == null) {
                        return;
                    }
                }
                long gpId = selectedId.longValue();
                String purchaseJson = purchase.getOriginalJson();
                // Both valid paths report status 1, which also sets ready to true.
                sendBuyOrder(true, plan, gpId, purchaseJson);
                continue;
            }
            Context context;
            String message;
            // A matching pending purchase asks the user to finish the transaction, a matching
            // purchase in state 0 shows an unknown status, and anything else is skipped.
            if (purchase.getSkus().contains(productId) && purchase.getPurchaseState() == 2) {
                context = requireContext();
                message = "Purchase is Pending. Please complete Transaction";
            } else {
                if (!purchase.getSkus().contains(productId) || purchase.getPurchaseState() != 0) {
                    continue;
                }
                context = requireContext();
                message = "Purchase Status Unknown";
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests details for one in-app product. The answer goes to callback variant 3, nothing here
     * waits for it, and a null billing client fails checkNotNull.
     */
    public final void querySkuDetails(String productId) {
        List<String> skus = new ArrayList<>();
        skus.add(productId);
        List<String> skuList = new ArrayList<>(skus);
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        PremiumPurchaseCallbacks listener = new PremiumPurchaseCallbacks(this, 3);
        // Queries the SKU details; failures are reported to the listener right away.
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build(), listener);
    }

    @SuppressLint("SetTextI18n")
    public final void sendBuyOrder(final boolean purchased, final Plan order, final long gpId, final String paymentMethodData) {
        PremiumBinding resultBinding = this.binding;
        ProgressBar bar = null;
        TextView tvResult;
        if (resultBinding == null) {
            tvResult = null;
        } else {
            tvResult = (TextView) resultBinding.tvResult;
        }
        if (tvResult != null) {
            tvResult.setVisibility(View.GONE);
        }
        PremiumBinding progressBinding = this.binding;
        if (progressBinding != null) {
            bar = (ProgressBar) progressBinding.pb;
        }
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
        ((MainActivity) requireActivity()).ready = purchased;
        String url = Intrinsics.stringPlus(ServerList.getApiBaseUrl(), "/buyOrder");
        PremiumSuccessListener successListener = new PremiumSuccessListener(this, purchased);
        PremiumErrorListener errorListener = new PremiumErrorListener(this, 1);
        // Method 1 is Volley's POST. Volley calls getParams when it builds the body, so the e-mail
        // and context are read at send time, not now.
        StringRequest request = new StringRequest(1, url, successListener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // ssid is the device's Android ID, as returned by ServerList.
                params.put("ssid", ServerList.getAndroidId(PremiumFragment.this.requireContext()));
                params.put("selected_order_id", String.valueOf(order.id));
                // status is 1 for a verified purchase and 2 for a cancelled, failed or invalid
                // one.
                params.put("status", purchased ? "1" : "2");
                params.put("payment_method_data", paymentMethodData);
                params.put("gp_id", String.valueOf(gpId));
                LiveData<String> emailLive = PremiumFragment.this.getViewModel().selectedCodeLiveData;
                String email;
                // The e-mail comes from selectedCodeLiveData; a missing LiveData or value sends an
                // empty string, and phone is always empty.
                if (emailLive == null || (email = emailLive.getValue()) == null) {
                    email = "";
                }
                params.put("email", email);
                params.put("phone", "");
                // Only the key names are logged, so purchase data and the e-mail stay out of the
                // log.
                Log.w("PremiumFragment", "request buy order params : " + params.keySet() + " ");
                return params;
            }
        };
        // If onViewCreated has not run, the queue is null and the order is not sent.
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.add(request);
        }
    }

    /**
     * The first call creates or fetches the activity-scoped PremiumViewModel; it throws if the
     * fragment is not attached to an activity.
     */
    public final PremiumViewModel getViewModel() {
        return (PremiumViewModel) viewModel.getValue();
    }
}
