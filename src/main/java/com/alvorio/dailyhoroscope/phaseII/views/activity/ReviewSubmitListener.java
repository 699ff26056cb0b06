/*
 * Validates and submits a product review from the add-review dialog. Feedback shorter than four
 * characters puts an error on the input and focuses it, and a zero rating shows a snackbar. Only
 * when both checks pass does it close the dialog, thank the user and send the rating, product id
 * and text to the view model.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.databinding.AddReviewBinding;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

public final class ReviewSubmitListener implements View.OnClickListener {
    public final AddReviewBinding binding;
    public final ProductDetails activity;

    public final Dialog dialog;

    public ReviewSubmitListener(AddReviewBinding addReviewBinding, ProductDetails productDetails, Dialog dialog) {
        this.binding = addReviewBinding;
        this.activity = productDetails;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductDetails productDetails = this.activity;
        AddReviewBinding addReviewBinding = this.binding;
        TextInputEditText textInputEditText = addReviewBinding.feedbackInput;
        CharSequence text = textInputEditText.getText();
        // The rating is truncated to an int, so 3.5 stars becomes 3 and any value below 1 becomes
        // 0, which the check below rejects.
        int rating = (int) addReviewBinding.ratingBar.getRating();
        // Text is checked before the rating, so an empty form reports only the text error.
        if (text.length() < 4) {
            textInputEditText.setError(productDetails.getString(R.string.pls_add_your_feedback));
            textInputEditText.requestFocus();
            return;
        }
        if (rating == 0) {
            Snackbar.make(productDetails.detailsBinding.paymentButton, productDetails.getString(R.string.pls_add_your_review), Snackbar.LENGTH_LONG).show();
            return;
        }
        // The dialog closes and the thanks appear before submitReview is called, so neither waits
        // on the submission's result.
        this.dialog.dismiss();
        Snackbar.make(productDetails.detailsBinding.paymentButton, productDetails.getString(R.string.thankyou_review), Snackbar.LENGTH_LONG).show();
        productDetails.getViewModel().submitReview(rating, productDetails.productId, text.toString());
    }
}
