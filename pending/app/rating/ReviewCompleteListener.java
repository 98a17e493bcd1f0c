package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import pending.CompletionListener;
import pending.PendingTask;
import pending.PendingTaskSource;
import pending.TaskRunners;

import review.ReviewFlowManager;
import review.ReviewResultReceiver;

/**
 * Handles the reply to a review flow request. On success it closes the progress dialog, then
 * either finishes at once or launches the review screen. A failed task does nothing here.
 */
public final class ReviewCompleteListener implements CompletionListener {
    public final Dialog dialog;
    public final ReviewFlowManager manager;
    public final RateAppHelper rateHelper;

    public ReviewCompleteListener(Dialog dialog, ReviewFlowManager reviewManager, RateAppHelper rateAppHelper) {
        this.dialog = dialog;
        this.manager = reviewManager;
        this.rateHelper = rateAppHelper;
    }

    @Override
    public final void onComplete(PendingTask task) {
        Dialog dialog2 = this.dialog;
        ReviewFlowManager reviewManager = this.manager;
        RateAppHelper rateAppHelper = this.rateHelper;
        if (task.isSuccessful()) {
            Object c = task.getResult();
            ReviewInfo reviewInfo = (ReviewInfo) c;
            dialog2.dismiss();
            Activity activity = rateAppHelper.activity;
            PendingTask flowTask;
            // A no-op review launches nothing. A task already completed with null takes its place,
            // so the listeners below still fire the same way.
            if (reviewInfo.isNoOp()) {
                flowTask = new PendingTask<>();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                // source.task is the task the listeners below attach to, and source goes to the
                // receiver that travels with the launched screen.
                PendingTaskSource source = new PendingTaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, source));
                activity.startActivity(intent);
                flowTask = source.task;
            }
            // On failure, a toast reports that rating failed. On completion, the don't-show-again
            // flag is saved and the user is thanked.
            RatingActionHandler failureHandler = new RatingActionHandler(rateAppHelper, 0);
            flowTask.addFailureListener(TaskRunners.DEFAULT, failureHandler);
            flowTask.addCompletionListener(new RatingActionHandler(rateAppHelper, 1));
        }
    }
}
