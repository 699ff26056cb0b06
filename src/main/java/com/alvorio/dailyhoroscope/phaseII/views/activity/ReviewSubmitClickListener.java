/*
 * Validates and submits a product review from the add-review dialog. Feedback text is checked
 * first and the star rating second. Only when both pass is the dialog dismissed, a thank-you
 * Snackbar shown and the review sent through ComboProductDetails' view model.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.databinding.AddReviewBinding;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

public final class ReviewSubmitClickListener implements View.OnClickListener {

    public final ComboProductDetails activity;
    public final AddReviewBinding binding;
    public final Dialog dialog;

    public ReviewSubmitClickListener(AddReviewBinding binding, ComboProductDetails activity, Dialog dialog) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String feedback = Objects.requireNonNull(binding.feedbackInput.getText()).toString();
        // The float rating is truncated toward zero, so 0.5 becomes 0 and counts as no rating, and
        // 4.5 is sent as 4.
        int rating = (int)binding.ratingBar.getRating();
        // Feedback under 4 characters, such as "ok", puts an error on the input and focuses it;
        // spaces count toward the length.
        if (feedback.length() < 4) {
            binding.feedbackInput.setError(activity.getString(R.string.pls_add_your_feedback));
            binding.feedbackInput.requestFocus();
        } else if (rating == 0) {
            // Snackbars are anchored on the payment button of the underlying activity, not on the
            // dialog.
            Snackbar.make(activity.paymentBinding.paymentButton, activity.getString(R.string.pls_add_your_review), Snackbar.LENGTH_LONG).show();
        } else {
            // The dialog closes and the thank-you appears before submitReview is called, so that
            // message does not depend on how the submission turns out.
            dialog.dismiss();
            String string = activity.getString(R.string.thankyou_review);
            Snackbar.make(activity.paymentBinding.paymentButton, string, Snackbar.LENGTH_LONG).show();
            activity.getViewModel().submitReview(rating, activity.productId, feedback);
        }
    }
}
