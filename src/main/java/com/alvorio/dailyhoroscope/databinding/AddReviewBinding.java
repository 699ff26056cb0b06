/*
 * Inflates the add-review dialog layout and holds typed handles on the controls a caller needs to
 * read a rating and feedback. inflate builds the view tree without a parent and then looks up each
 * required child in a fixed order. The first child that is absent stops the lookups and raises a
 * NullPointerException naming its resource id.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AddReviewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton submitButton;

  public final ImageView closeButton;

  public final RatingBar ratingBar;

  public final TextInputEditText feedbackInput;

  public AddReviewBinding(LinearLayout rootView, AppCompatButton submitButton,
      ImageView closeButton, RatingBar ratingBar, TextInputEditText feedbackInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.closeButton = closeButton;
    this.ratingBar = ratingBar;
    this.feedbackInput = feedbackInput;
  }

  /**
   * With a null parent and attachToRoot false, the inflater applies no container layout params, so
   * the caller must place rootView in its own dialog or hierarchy.
   */
  public static AddReviewBinding inflate(LayoutInflater inflater) {
    final View root = inflater.inflate(R.layout.dialog_add_review, null, false);
    int id;
    // Each lookup sets id before it runs, so when a break leaves the block, id still holds the
    // missing resource. For example, a layout without img_close stops at the second lookup and
    // reports img_close.
    missingId: {
        id = R.id.btn_submit;
        final AppCompatButton submitButton = ViewBindings.findChildViewById(root, id);
        if (submitButton == null) break missingId;
        id = R.id.img_close;
        final ImageView closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton == null) break missingId;
        // The iquery layout must exist for the binding to succeed, yet only feedbackInput is kept
        // as a field.
        id = R.id.iquery;
        final TextInputLayout iquery = ViewBindings.findChildViewById(root, id);
        if (iquery == null) {
            break missingId;
        }
        id = R.id.ratingBar;
        final RatingBar ratingBar = ViewBindings.findChildViewById(root, id);
        if (ratingBar == null) break missingId;
        id = R.id.txtfeedback;
        final TextInputEditText feedbackInput = ViewBindings.findChildViewById(root, id);
        if (feedbackInput == null) break missingId;

        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new AddReviewBinding((LinearLayout) root, submitButton, closeButton, ratingBar, feedbackInput);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
