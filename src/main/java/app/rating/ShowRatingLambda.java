/*
 * One-argument Kotlin function driven by the user's rating choice. TRUE shows a spinner dialog and
 * asks Play for review info, leaving the dialog to ReviewCompleteListener or ReviewFailureListener
 * to dismiss. FALSE stores "dontshowagain" in the helper's preferences. It always returns TRUE.
 */
package app.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowRatingLambda extends Lambda implements Function1 {
    public final RateAppHelper helper;

    public ShowRatingLambda(RateAppHelper rateAppHelper) {
        super(1);
        this.helper = rateAppHelper;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean; null or another type throws here.
        if (((Boolean) obj).booleanValue()) {
            RateAppHelper rateAppHelper = this.helper;
            Dialog dialog = new Dialog(rateAppHelper.activity);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the spinner visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Window features must be requested before setContentView, so this order is required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(rateAppHelper.activity));
            // The dialog cannot be cancelled by the user; only the review listeners close it.
            dialog.setCancelable(false);
            dialog.show();
            try {
                Context context = rateAppHelper.activity;
                Context applicationContext = context.getApplicationContext();
                // Uses the application context when there is one, otherwise the activity itself.
                if (applicationContext != null) {
                    context = applicationContext;
                }
                ReviewManager reviewManager = ReviewManagerFactory.create(context);
                Task flowTask = reviewManager.requestReviewFlow();
                flowTask.addOnCompleteListener(new ReviewCompleteListener(dialog, reviewManager, rateAppHelper));
                flowTask.addOnFailureListener(new ReviewFailureListener(dialog, rateAppHelper));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Declining writes "dontshowagain" without showing any dialog.
            SharedPreferences.Editor editor = this.helper.prefsEditor;
            if (editor != null) {
                editor.putBoolean("dontshowagain", true);
                this.helper.prefsEditor.apply();
            }
        }
        return Boolean.TRUE;
    }
}
