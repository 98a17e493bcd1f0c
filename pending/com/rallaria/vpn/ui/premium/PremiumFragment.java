package com.rallaria.vpn.ui.premium;


import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.android.volley.RequestQueue;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import a3.ApiCallMessage;
import a3.ApiManager;
import a3.ExceptionMapper;
import a3.PendingApiCall;

import app.premium.EmailConfirmClickListener;
import app.premium.PlanAdapter;
import app.premium.PremiumErrorListener;
import app.premium.PremiumPurchaseCallbacks;
import app.premium.PremiumSuccessListener;
import app.premium.PremiumViewModel;
import app.premium.SsidRequest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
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

import c3.SafeParcelableBase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.R;

import app.util.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import viewbinding.PremiumBinding;

import o3.BillingLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.rating.ServerList;

import app.ads.control.ClickHandler;

import dialogbinding.DialogBinding;

import t3.CompleteListenerEntry;
import t3.TaskExecutors;
import t3.TaskImpl;
import t3.TaskSource;

import u3.IsReadyToPayCall;
import u3.ReadyToPayRequest;
import u3.WalletApi;
import u3.WalletPaymentData;
import u3.WalletPaymentsClient;

import app.config.Plan;

import w5.Constants;
import w5.Security;

import y1.AcknowledgeParams;
import y1.AcknowledgeTask;
import y1.BillingResult;
import y1.BillingResultListener;
import y1.BillingResults;
import y1.PurchaseUpdateListener;
import y1.SkuDetailsTask;
import y1.SkuEntry;
import y1.TimeoutHandler;

import z2.ApiClient;

public final class PremiumFragment extends Fragment implements PurchaseUpdateListener {
    public static final int DEFAULT_FLAGS;
    public PremiumBinding binding;
    public RequestQueue requestQueue;
    public WalletPaymentsClient paymentsClient;
    public BillingClient billingClient;
    public final PlanAdapter adapter = new PlanAdapter();
    public final int loadPaymentDataRequestCode;
    public final Lazy viewModel;
    public PremiumPurchaseCallbacks acknowledgeListener;

    static {
        DEFAULT_FLAGS = 0;
    }

    public PremiumFragment() {
        loadPaymentDataRequestCode = 991;
        Reflection modelClass = new Reflection(PremiumViewModel.class);
        ActivityViewModelStoreProvider storeProvider = new ActivityViewModelStoreProvider(this);
        ActivityViewModelFactoryProvider factoryProvider = new ActivityViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(modelClass, storeProvider, factoryProvider);
        acknowledgeListener = new PremiumPurchaseCallbacks(this, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == loadPaymentDataRequestCode) {
            Status status = null;
            if (resultCode != Activity.RESULT_OK) {
                // value passed in AutoResolveHelper
                if (resultCode == 1) {
                    if (data != null) {
                        status = (Status) data.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
                    }
                    if (status != null) {
                        String message = String.format("Error code: %d",
                                Arrays.copyOf(new Object[]{Integer.valueOf(status.i)}, 1));
                        Log.w("loadPaymentData failed", message);
                    }
                }
            } else if (data != null) {
                Parcelable.Creator<WalletPaymentData> creator = WalletPaymentData.CREATOR;
                byte[] byteArrayExtra = data.getByteArrayExtra("com.google.android.gms.wallet.PaymentData");
                SafeParcelableBase parcelable;
                if (byteArrayExtra == null) {
                    parcelable = null;
                } else {
                    if (creator == null) {
                        throw new NullPointerException("null reference");
                    }
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
                    parcel.setDataPosition(0);
                    parcelable = creator.createFromParcel(parcel);
                    parcel.recycle();
                }
                WalletPaymentData paymentData = (WalletPaymentData) parcelable;
                if (paymentData != null) {
                    String paymentInformation = paymentData.json;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        int missingId = R.id.btnBack;
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            missingId = R.id.pb;
            ProgressBar pb = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb);
            if (pb != null) {
                missingId = R.id.rv;
                RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv);
                if (rv != null) {
                    missingId = R.id.tvResult;
                    TextView tvResult = (TextView) ViewFinder.findChildViewById(view, R.id.tvResult);
                    if (tvResult != null) {
                        LinearLayout root = (LinearLayout) view;
                        Intrinsics.checkNotNull(binding = new PremiumBinding(root, btnBack, pb, rv, tvResult));
                        return root;
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        ProgressBar bar = null;
        BillingClientImpl client = new BillingClientImpl(null, true, context, this);
        billingClient = client;
        client.startConnection(new BillingResultListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.responseCode == 0) {
                    BillingClient billingClient = PremiumFragment.this.billingClient;
                    Intrinsics.checkNotNull(billingClient);
                    Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases("inapp");
                    List<Purchase> purchaseList = purchaseResult.a;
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
        this.requestQueue = Volley.newRequestQueue(requireContext());
        FragmentActivity activity = requireActivity();
        WalletApi.Options.Builder optionsBuilder = new WalletApi.Options.Builder();
        optionsBuilder.environment = 3;
        WalletApi.Options walletOptions = new WalletApi.Options(optionsBuilder, null);
        this.paymentsClient = new WalletPaymentsClient(activity, walletOptions);
        JSONObject isReadyToPayRequest;
        try {
            String baseRequest = Constants.baseRequest.toString();
            isReadyToPayRequest = new JSONObject(baseRequest);
            isReadyToPayRequest.put("allowedPaymentMethods", new JSONArray().put(Constants.baseCardPaymentMethod()));
        } catch (JSONException e) {
            isReadyToPayRequest = null;
        }
        if (isReadyToPayRequest != null) {
            String requestJson = isReadyToPayRequest.toString();
            ReadyToPayRequest request = new ReadyToPayRequest();
            Preconditions.checkNotNull(requestJson, "isReadyToPayRequestJson cannot be null!");
            request.json = requestJson;
            ApiClient apiClient = this.paymentsClient;
            // The isReadyToPay call is posted to the API manager; the result arrives on the main thread.
            IsReadyToPayCall call = new IsReadyToPayCall(request);
            TaskSource taskSource = new TaskSource<>();
            ApiManager apiManager = apiClient.apiManager;
            ExceptionMapper exceptionMapper = apiClient.exceptionMapper;
            PendingApiCall pendingCall = new PendingApiCall<>(0, call, taskSource, exceptionMapper);
            Handler handler = apiManager.handler;
            int requestId = apiManager.requestCounter.get();
            handler.sendMessage(handler.obtainMessage(4, new ApiCallMessage(pendingCall, requestId, apiClient)));
            TaskImpl task = taskSource.task;
            PremiumPurchaseCallbacks completeListener = new PremiumPurchaseCallbacks(this, 2);
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.listenerQueue.add(new CompleteListenerEntry<>(executor, completeListener));
            task.flushIfComplete();
        }
        PremiumBinding backBinding = this.binding;
        if (backBinding != null) {
            ImageView btnBack = (AppCompatImageView) backBinding.btnBack;
            if (btnBack != null) {
                btnBack.setOnClickListener(new ClickHandler(this));
            }
        }
        PremiumBinding listBinding = this.binding;
        if (listBinding != null) {
            RecyclerView rv = (RecyclerView) listBinding.rv;
            if (rv != null) {
                // throws if the fragment is not attached
                requireContext();
                rv.setLayoutManager(new LinearLayoutManager(1, false));
                rv.setAdapter(adapter);
            }
        }
        PremiumBinding resultBinding = this.binding;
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
                Plan plan = (Plan) item;
                Dialog dialog = new Dialog(PremiumFragment.this.requireContext(), R.style.WideDialog);
                View dialogView = LayoutInflater.from(PremiumFragment.this.requireContext())
                        .inflate(R.layout.dialog_email, null, false);
                int missingId = R.id.btnCancel;
                MaterialButton btnCancel = (MaterialButton) ViewFinder.findChildViewById(dialogView, R.id.btnCancel);
                if (btnCancel != null) {
                    missingId = R.id.btnSubmit;
                    MaterialButton btnSubmit = (MaterialButton) ViewFinder.findChildViewById(dialogView, R.id.btnSubmit);
                    if (btnSubmit != null) {
                        missingId = R.id.edtEmail;
                        TextInputEditText edtEmail = (TextInputEditText) ViewFinder.findChildViewById(dialogView,
                                R.id.edtEmail);
                        if (edtEmail != null) {
                            DialogBinding dialogBinding = new DialogBinding((MaterialCardView) dialogView, btnCancel, btnSubmit, edtEmail);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            Window backgroundWindow = dialog.getWindow();
                            if (backgroundWindow != null) {
                                backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            dialog.setContentView((MaterialCardView) dialogBinding.root);
                            Button submit = (MaterialButton) dialogBinding.btnSubmit;
                            PremiumFragment fragment = PremiumFragment.this;
                            submit.setOnClickListener(new EmailConfirmClickListener(dialogBinding, fragment, dialog, plan));
                            ((MaterialButton) dialogBinding.btnCancel).setOnClickListener(new ClickHandler(dialog));
                            dialog.show();
                            return Unit.INSTANCE;
                        }
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public OrderClickHandler() {
                super(1);
            }
        }
        adapter.listener = new OrderClickHandler();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> purchases) {
        int responseCode = billingResult.responseCode;
        if (responseCode == 0 && purchases != null) {
            Plan plan = getViewModel().selectedPlanLiveData.getValue();
            if (plan != null) {
                handlePurchases(plan.productId, purchases);
            }
        } else {
            if (responseCode == 7) {
                BillingClient client = this.billingClient;
                Intrinsics.checkNotNull(client);
                Purchase.PurchasesResult purchaseResult = client.queryPurchases("inapp");
                List<Purchase> ownedPurchases = purchaseResult.a;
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
                    Number selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                    if (selectedId == null) {
                        return;
                    }
                    long gpId = selectedId.longValue();
                    String originalJson = matched.a;
                    sendBuyOrder(false, plan, gpId, originalJson);
                    return;
                }
            } else {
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
                            String originalJson = matched.a;
                            sendBuyOrder(false, plan, gpId, originalJson);
                        }
                    }
                }
                Toast.makeText(requireContext(), Intrinsics.stringPlus("Error ", billingResult.debugMessage), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void handlePurchases(String productId, List<? extends Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(productId) && purchase.getPurchaseState() == 1) {
                String originalJson = purchase.a;
                String signature = purchase.b;
                boolean isValid = false;
                try {
                    isValid = Security.verifyValidPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY",
                            originalJson, signature);
                } catch (IOException e) {}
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
                    String purchaseJson = purchase.a;
                    sendBuyOrder(false, plan, gpId, purchaseJson);
                    return;
                }
                Plan plan;
                Number selectedId;
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject purchaseData = purchase.c;
                    String purchaseToken = purchaseData.optString("token", purchaseData.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = purchaseToken;
                    BillingClient client = this.billingClient;
                    Intrinsics.checkNotNull(client);
                    PremiumPurchaseCallbacks listener = this.acknowledgeListener;
                    // Acknowledges the purchase; failures are reported to the listener right away.
                    BillingClientImpl clientImpl = (BillingClientImpl) client;
                    BillingResult result;
                    if (!clientImpl.isReady()) {
                        result = BillingResults.SERVICE_DISCONNECTED;
                        listener.onAcknowledgePurchaseResponse(result);
                    } else if (TextUtils.isEmpty(params.purchaseToken)) {
                        BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
                        result = BillingResults.INVALID_PURCHASE_TOKEN;
                        listener.onAcknowledgePurchaseResponse(result);
                    } else if (!clientImpl.k) {
                        result = BillingResults.NOT_SUPPORTED;
                        listener.onAcknowledgePurchaseResponse(result);
                    } else if (clientImpl.g(new AcknowledgeTask(clientImpl, params, listener), 30000L, new TimeoutHandler(listener), clientImpl.d()) == null) {
                        result = clientImpl.f();
                        listener.onAcknowledgePurchaseResponse(result);
                    }
                    plan = getViewModel().selectedPlanLiveData.getValue();
                    if (plan == null) {
                        return;
                    }
                    selectedId = (Long) getViewModel().selectedIdLiveData.getValue();
                    if (selectedId == null) {
                        return;
                    }
                } else {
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
                String purchaseJson = purchase.a;
                sendBuyOrder(true, plan, gpId, purchaseJson);
                continue;
            }
            Context context;
            String message;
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

    public final void querySkuDetails(String productId) {
        List<String> skus = new ArrayList<>();
        skus.add(productId);
        List<String> skuList = new ArrayList<>(skus);
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        PremiumPurchaseCallbacks listener = new PremiumPurchaseCallbacks(this, 3);
        // Queries the SKU details; failures are reported to the listener right away.
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        BillingResult result;
        if (!clientImpl.isReady()) {
            result = BillingResults.SERVICE_DISCONNECTED;
        } else if (TextUtils.isEmpty("inapp")) {
            BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = BillingResults.EMPTY_SKU_TYPE;
        } else {
            ArrayList skuEntries = new ArrayList<>();
            for (String sku : skuList) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuEntries.add(new SkuEntry(sku));
            }
            if (clientImpl.g(new SkuDetailsTask(clientImpl, "inapp", skuEntries, listener), 30000L, new TimeoutHandler(listener, null), clientImpl.d()) != null) {
                return;
            }
            result = clientImpl.f();
        }
        listener.onSkuDetailsResponse(result, null);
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
        StringRequest request = new StringRequest(1, url, successListener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("ssid", ServerList.getAndroidId(PremiumFragment.this.requireContext()));
                params.put("selected_order_id", String.valueOf(order.id));
                params.put("status", purchased ? "1" : "2");
                params.put("payment_method_data", paymentMethodData);
                params.put("gp_id", String.valueOf(gpId));
                LiveData<String> emailLive = PremiumFragment.this.getViewModel().selectedCodeLiveData;
                String email;
                if (emailLive == null || (email = emailLive.getValue()) == null) {
                    email = "";
                }
                params.put("email", email);
                params.put("phone", "");
                Log.w("PremiumFragment", "request buy order params : " + params.keySet() + " ");
                return params;
            }
        };
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.add(request);
        }
    }

    public final PremiumViewModel getViewModel() {
        return (PremiumViewModel) viewModel.getValue();
    }
}
