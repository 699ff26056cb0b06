/*
 * Handles completion of the review-info request. It launches the in-app review flow with the
 * result, but only when the request succeeded.
 */
package com.alvorio.dailyhoroscope.view;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Once the review request is ready, the in-app review flow is launched over the home screen.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final LauncherActivity activity;

    public ReviewCompleteListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // A finishing activity is skipped because the review flow needs a live activity to appear
        // over. A failed request is dropped without notice.
        if (task.isSuccessful() && !activity.isFinishing()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
