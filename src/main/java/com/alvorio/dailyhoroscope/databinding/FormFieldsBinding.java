/*
 * Groups a checkbox, an editable text field and two text labels under one ConstraintLayout root,
 * with no bind method; the constructor only stores what it is given.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormFieldsBinding {
  public View root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  /**
   * Callers must find the views themselves; nothing here checks that they belong to rootView.
   */
  public FormFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull EditText editText, @NonNull TextView hintText, @NonNull TextView labelText) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.editText = editText;
    this.hintText = hintText;
    this.labelText = labelText;
  }
}
