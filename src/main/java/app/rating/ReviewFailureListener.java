/*
 * Handles a failed review-info request by dismissing the spinner dialog and showing a toast on the
 * helper's activity. onFailure casts target to Dialog and owner to RateAppHelper, which matches
 * the (Dialog, RateAppHelper) constructor.
 */
package app.rating;

import android.app.Dialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.ads.control.AdController;

import kotlin.jvm.functions.Function1;

public final class ReviewFailureListener implements OnFailureListener {
    public final Object target;
    public final Object owner;

    public ReviewFailureListener(Dialog dialog, RateAppHelper rateAppHelper) {
        this.target = dialog;
        this.owner = rateAppHelper;
    }

    public ReviewFailureListener(AdController adController, Function1 callback) {
        this.target = adController;
        this.owner = callback;
    }

    @Override
    public void onFailure(Exception exc) {
        Dialog dialog2 = (Dialog) this.target;
        RateAppHelper rateAppHelper = (RateAppHelper) this.owner;
        dialog2.dismiss();
        Toast.makeText(rateAppHelper.activity, "In-App Request Failed", Toast.LENGTH_SHORT).show();
    }
}
