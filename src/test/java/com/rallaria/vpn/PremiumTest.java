/*
 * Checks the premium screen. It covers plans loading into the list, the email dialog that gates
 * order creation, how billing results change the backend order, and leaving mid-request or
 * pressing back. openPremium builds a new harness for every test, waits for a server, opens
 * premium and waits until the adapter holds two plans. Rows are reached by measuring and laying
 * out the RecyclerView by hand so that getChildAt returns bound views. Each order is read back
 * from the backend's orders map under the id that the view model publishes.
 */
package com.rallaria.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.ServerList;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.rallaria.vpn.ui.main.MainFragment;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Set by openPremium. tearDown stops it.
     */
    private AppHarness app;

    @After
    public void tearDown() {
        app.stop();
    }

    private PremiumFragment openPremium() throws Exception {
        app = new AppHarness();
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        AppHarness.click(((MainFragment) app.screen()).binding.btnPremium);
        // The wait for two items guarantees rows exist before row() reads them.
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof PremiumFragment && ((PremiumFragment) app.screen()).adapter.getItemCount() == 2));
        return (PremiumFragment) app.screen();
    }

    /**
     * Lays out the list at 480 by 800 before taking a child, so the adapter has bound the visible
     * rows. The index counts from the first row shown.
     */
    private static View row(PremiumFragment premium, int index) {
        RecyclerView list = premium.binding.rv;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps Buy on the first plan, fills the email field of the dialog that opens and submits. The
     * dialog is returned so a test can check its error or whether it is still showing.
     */
    private Dialog buy(PremiumFragment premium, String email) {
        AppHarness.click(row(premium, 0).findViewById(R.id.btnBuy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputEditText) dialog.findViewById(R.id.edtEmail)).setText(email);
        AppHarness.click(dialog.findViewById(R.id.btnSubmit));
        return dialog;
    }

    @Test
    public void plansLoadIntoRows() throws Exception {
        View row = row(openPremium(), 0);
        assertEquals("One month", text(row, R.id.tvTitle));
        assertEquals("All servers, no ads", text(row, R.id.tvDescription));
        assertEquals("4.99 $", text(row, R.id.tvPrice));
        assertEquals("30 Day", text(row, R.id.tvDuration));
        // The expected texts must match the row formatting exactly, including the two spaces
        // before Device.
        assertEquals("1  Device", text(row, R.id.tvMaxDeviceConnection));
    }

    @Test
    public void anInvalidEmailIsRefusedAndSendsNothing() throws Exception {
        Dialog dialog = buy(openPremium(), "not-an-email");
        // A malformed address puts the error on the field and keeps the dialog open. No order
        // reaches the backend.
        assertEquals("Email is Invalid", ((TextInputEditText) dialog.findViewById(R.id.edtEmail)).getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(app.backend.orders.isEmpty());
    }

    @Test
    public void aValidEmailCreatesTheOrderAndAsksBillingWhichIsUnavailable() throws Exception {
        PremiumFragment premium = openPremium();
        buy(premium, "user@example.com");
        // The view model publishes the order id once the backend has created the order. That id is
        // the key into the backend's orders map.
        assertTrue(AppHarness.runUntil(() -> premium.getViewModel().selectedIdLiveData.getValue() != null));
        JsonObject order = app.backend.orders.get(premium.getViewModel().selectedIdLiveData.getValue());
        assertEquals("user@example.com", order.get("email").getAsString());
        // The order exists, but billing cannot go on here, so the flow ends in a toast that starts
        // with Error.
        assertTrue(AppHarness.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error ")));
    }

    @Test
    public void aPurchaseThatFailsVerificationIsReportedAsFailed() throws Exception {
        PremiumFragment premium = openPremium();
        buy(premium, "user@example.com");
        assertTrue(AppHarness.runUntil(() -> premium.getViewModel().selectedIdLiveData.getValue() != null));
        long orderId = premium.getViewModel().selectedIdLiveData.getValue();
        // A hand-made purchase of the plan's product with purchaseState 1 and a signature that
        // does not verify. It is passed straight to onPurchasesUpdated with response code 0, as if
        // billing had returned it.
        Purchase purchase = new Purchase("{\"productId\":\"premium_month\",\"purchaseState\":1,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "c2lnbmF0dXJl");
        premium.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        // Failed verification sets the order's status to 2, and the activity's ready flag stays
        // false.
        assertTrue(AppHarness.runUntil(() -> app.backend.orders.get(orderId).get("status").getAsInt() == 2));
        assertFalse(app.controller.get().ready);
    }

    @Test
    public void aPaidOrderReportedToTheBackendDoesNotMakeTheDevicePremium() throws Exception {
        PremiumFragment premium = openPremium();
        buy(premium, "user@example.com");
        assertTrue(AppHarness.runUntil(() -> premium.getViewModel().selectedIdLiveData.getValue() != null));
        long orderId = premium.getViewModel().selectedIdLiveData.getValue();
        // Calls sendBuyOrder directly with success true, the first plan, the order id and a
        // receipt body, without going through billing. The backend then records status 1.
        premium.sendBuyOrder(true, premium.adapter.items.get(0), orderId, "{\"paid\":true}");
        assertTrue(AppHarness.runUntil(() -> "buy order successfully".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, app.backend.orders.get(orderId).get("status").getAsInt());
        // The activity is destroyed and the backend's bottom banner unit is changed. The new value
        // shows that the restart fetched fresh data. ready still being false shows the paid order
        // did not make this device premium.
        app.controller.pause().stop().destroy();
        app.backend.data.getAsJsonObject("ad_options").addProperty("ad_unit_id_bottom_banner", "after-order");
        MainActivity again = app.start();
        assertTrue(AppHarness.runUntil(() -> "after-order".equals(again.getSharedPreference().getAdOptions().getBottomBannerAdUnitId())));
        assertFalse(again.ready);
    }

    @Test
    public void leavingBeforeTheOrderIsAnsweredIsHarmless() throws Exception {
        PremiumFragment premium = openPremium();
        buy(premium, "user@example.com");
        assertTrue(AppHarness.runUntil(() -> premium.getViewModel().selectedIdLiveData.getValue() != null));
        AppHarness.answerAfterLeaving("/buyOrder", "{\"res\":1}", () -> {
            // The first entry of ServerList.servers points at the servers.test base only while
            // sendBuyOrder runs. This one request goes there, and later requests use the loopback
            // base again.
            ServerList.servers.set(0, "http://servers.test");
            premium.sendBuyOrder(true, premium.adapter.items.get(0), premium.getViewModel().selectedIdLiveData.getValue(), "{}");
            ServerList.servers.set(0, "http://127.0.0.1");
        }, () -> {
            AppHarness.click(premium.binding.btnBack);
            assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
        });
        assertTrue(app.screen() instanceof MainFragment);
    }

    @Test
    public void googlePayIsNotAvailable() throws Exception {
        openPremium();
        // Opening the screen is enough to get the not-available toast in this environment.
        assertTrue(AppHarness.runUntil(() -> "Unfortunately, Google Pay is not available on this device".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void backReturnsToTheMainScreenAndEndsTheBillingConnection() throws Exception {
        AppHarness.click(openPremium().binding.btnBack);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
        // After back, no receiver is left for the billing library's purchases-updated broadcast.
        // This is how the test sees that the billing connection ended.
        Intent purchasesUpdated = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(purchasesUpdated).size());
    }
}
