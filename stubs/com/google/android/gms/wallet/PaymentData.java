// Stand-in for Google Pay (play-services-wallet, not served by any registry here): it answers unpaid.
package com.google.android.gms.wallet;

import android.content.Intent;

import java.nio.charset.StandardCharsets;

/** Payment data exists only when a caller puts it in the result intent as UTF-8 JSON. */
public final class PaymentData {
    public static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        byte[] bytes = intent.getByteArrayExtra(EXTRA);
        return bytes == null ? null : new PaymentData(new String(bytes, StandardCharsets.UTF_8));
    }

    public String toJson() {
        return json;
    }
}
