/*
 * Inflates the review expansion dialog layout and keeps typed handles on its close button and two
 * text views. inflate checks the three children in order and throws a NullPointerException naming
 * the first missing id.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class ReviewExpansionBinding {
  public final LinearLayout rootView;

  public final ImageView closeButton;

  public final TextView commentText;

  public final TextView titleText;

  public ReviewExpansionBinding(LinearLayout rootView, ImageView closeButton, TextView commentText,
      TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentText = commentText;
    this.titleText = titleText;
  }

  /**
   * The view tree is built without a parent; the dialog must attach rootView itself.
   */
  public static ReviewExpansionBinding inflate(LayoutInflater inflater) {
    final View root = inflater.inflate(R.layout.dialog_review_expansion, null, false);
    int id;
    missingId: {
        id = R.id.img_close;
        final ImageView closeButton = ViewBindings.findChildViewById(root, id);
        if (closeButton == null) break missingId;
        // commentText is bound to the view with id txtcoment.
        id = R.id.txtcoment;
        final TextView commentText = ViewBindings.findChildViewById(root, id);
        if (commentText == null) break missingId;
        id = R.id.txttitle;
        final TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) break missingId;

        // The cast requires the layout root to be a LinearLayout.
        return new ReviewExpansionBinding((LinearLayout) root, closeButton, commentText, titleText);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
