package app.premium;

import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import kotlin.jvm.internal.Intrinsics;
/**
 * Waits for the billing client's connection to set up. When setup ends with code 0 (OK), it asks
 * the fragment to query SKU details for the stored pgId, which leads on to the purchase flow.
 */
public final class PurchaseResultListener
implements BillingClientStateListener {
    public final PremiumFragment fragment;
    /**
     * Held from construction until setup finishes and passed unchanged to querySkuDetails.
     */
    public final String pgId;

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // 0 is the billing library's OK code; only that code moves on to the SKU query.
        if (billingResult.getResponseCode() == 0) {
            PremiumFragment premiumFragment = this.fragment;
            String pgId = this.pgId;
            int initialState = PremiumFragment.DEFAULT_FLAGS;
            premiumFragment.querySkuDetails(pgId);
        } else {
            // Any non-zero code shows the result's debug message after "Error ".
            Toast.makeText(this.fragment.requireContext(), Intrinsics.stringPlus("Error ", billingResult.getDebugMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    public PurchaseResultListener(PremiumFragment premiumFragment, String pgId) {
        this.fragment = premiumFragment;
        this.pgId = pgId;
    }
}
