/*
 * Handles the confirm tap in the email dialog by checking the typed text against Android's email
 * address pattern. When the text is valid, it closes the dialog and stores the text and the plan
 * in the fragment's view model. It then hides the result message, shows the progress bar and
 * queues a BuyOrderRequest to the "/buyOrder" path of the API base URL. ResultCallbackHandler
 * receives the reply and PremiumErrorListener receives failures. Invalid input leaves the dialog
 * open and marks the field with an error.
 */
package app.premium;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.config.Plan;
import app.rating.ResultCallbackHandler;
import app.rating.ServerList;
import com.android.volley.RequestQueue;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import dialogbinding.DialogBinding;
import viewbinding.PremiumBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EmailConfirmClickListener
implements View.OnClickListener {
    public final DialogBinding binding;
    public final PremiumFragment fragment;
    public final Dialog dialog;
    public final Plan order;

    /**
     * Nothing is validated here; the Intrinsics checks in onClick throw if any of these four was
     * null.
     */
    public EmailConfirmClickListener(DialogBinding dialogBinding, PremiumFragment premiumFragment, Dialog dialog, Plan plan) {
        this.binding = dialogBinding;
        this.fragment = premiumFragment;
        this.dialog = dialog;
        this.order = plan;
    }

    @Override
    public final void onClick(View view) {
        DialogBinding dialogBinding = this.binding;
        PremiumFragment premiumFragment = this.fragment;
        Dialog dialog = this.dialog;
        Plan plan = this.order;
        Intrinsics.checkNotNullParameter(dialogBinding, "$binding");
        Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(plan, "$order");
        CharSequence emailText = dialogBinding.edtEmail.getText();
        int initialState = PremiumFragment.DEFAULT_FLAGS;
        // Null or zero-length text counts as empty and goes straight to the field error, so the
        // matcher is never given null.
        boolean isEmpty = emailText == null || emailText.length() == 0;
        boolean isValid = !isEmpty && Patterns.EMAIL_ADDRESS.matcher(emailText).matches();
        if (isValid) {
            dialog.dismiss();
            PremiumViewModel viewModel = premiumFragment.getViewModel();
            // The confirmed email text itself is what gets stored as the view model's selectedCode
            // value.
            String pgId = String.valueOf(emailText);
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(pgId, "pgId");
            viewModel.selectedCode.setValue(pgId);
            String email = String.valueOf(emailText);
            PremiumViewModel planViewModel = premiumFragment.getViewModel();
            planViewModel.getClass();
            Intrinsics.checkNotNullParameter(plan, "order");
            planViewModel.selectedPlan.setValue(plan);
            // The fragment's binding is null once its view is gone, so each UI change is skipped
            // rather than failing; the request is still built.
            PremiumBinding premiumBinding = premiumFragment.binding;
            TextView messageView = premiumBinding != null ? premiumBinding.tvResult : null;
            if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }
            PremiumBinding progressBinding = premiumFragment.binding;
            ProgressBar progressBar = progressBinding != null ? progressBinding.pb : null;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The path is appended to whatever base URL ServerList returns, with no separator
            // added.
            String url = Intrinsics.stringPlus(ServerList.getApiBaseUrl(), "/buyOrder");
            ResultCallbackHandler successCallback = new ResultCallbackHandler(premiumFragment, plan);
            PremiumErrorListener errorListener = new PremiumErrorListener(premiumFragment, 2);
            BuyOrderRequest request = new BuyOrderRequest(premiumFragment, plan, email, url, successCallback, errorListener);
            // The request is sent only when the fragment has a queue; with none, nothing is sent,
            // though the dialog is already closed and the progress bar already shown.
            RequestQueue requestQueue = premiumFragment.requestQueue;
            if (requestQueue != null) {
                requestQueue.add(request);
            }
            return;
        }
        // Reached for empty or badly formed text; the dialog stays open so the user can correct
        // the address.
        dialogBinding.edtEmail.setError("Email is Invalid");
    }
}
