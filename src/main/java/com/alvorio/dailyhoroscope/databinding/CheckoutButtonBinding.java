/*
 * Holds typed references to a checkout row's button, checkbox and title text, each assigned once
 * in the constructor; the class does no inflation or view lookups of its own.
 */
package com.alvorio.dailyhoroscope.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckoutButtonBinding {
  public final AppCompatButton button;

  public final AppCompatCheckBox checkBox;

  public final AppCompatTextView titleText;

  public CheckoutButtonBinding(ConstraintLayout rootView, AppCompatButton button,
      AppCompatCheckBox checkBox, AppCompatTextView titleText) {
    this.button = button;
    this.checkBox = checkBox;
    this.titleText = titleText;
  }
}
