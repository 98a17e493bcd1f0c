/*
 * Second step of the in-app review flow. When the review-info request succeeds, it dismisses the
 * spinner dialog and launches the review flow on the helper's activity. It attaches
 * RatingActionHandler for both failure and completion of that flow. An unsuccessful request does
 * nothing here; ReviewFailureListener on the same task dismisses the dialog in that case.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final Dialog dialog;
    public final ReviewManager manager;
    public final RateAppHelper rateHelper;

    public ReviewCompleteListener(Dialog dialog, ReviewManager reviewManager, RateAppHelper rateAppHelper) {
        this.dialog = dialog;
        this.manager = reviewManager;
        this.rateHelper = rateAppHelper;
    }

    @Override
    public final void onComplete(Task task) {
        Dialog dialog2 = this.dialog;
        ReviewManager reviewManager = this.manager;
        RateAppHelper rateAppHelper = this.rateHelper;
        if (task.isSuccessful()) {
            Object c = task.getResult();
            // getResult is read only after the success check, where it yields the ReviewInfo
            // needed to launch the flow.
            ReviewInfo reviewInfo = (ReviewInfo) c;
            dialog2.dismiss();
            Activity activity = rateAppHelper.activity;
            // Play shows the review screen, or nothing when it decides not to ask; either way
            // the listeners below fire.
            Task flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            // The 0 and 1 arguments are ignored by RatingActionHandler; both handlers share the
            // same helper.
            RatingActionHandler failureHandler = new RatingActionHandler(rateAppHelper, 0);
            flowTask.addOnFailureListener(failureHandler);
            flowTask.addOnCompleteListener(new RatingActionHandler(rateAppHelper, 1));
        }
    }
}
