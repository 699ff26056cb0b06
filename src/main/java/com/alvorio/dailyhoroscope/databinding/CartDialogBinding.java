/*
 * Holds a typed reference to the cart dialog's text field. inflate builds the dialog layout and
 * passes it to bind, which returns a holder only if input_text exists and otherwise throws naming
 * it.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the cart's input dialog (dialog_cart_input): the text the user types.
 */
public final class CartDialogBinding {
  /**
   * The root must be a LinearLayout, since bind casts it; another root type fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final EditText inputText;

  public CartDialogBinding(LinearLayout rootView, EditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CartDialogBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static CartDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards, so a true value with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_cart_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CartDialogBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new CartDialogBinding((LinearLayout) rootView, inputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
