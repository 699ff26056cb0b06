/*
 * Pairs one TextView with the ConstraintLayout root it sits in; the constructor only stores the
 * two references, and root stays reassignable.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleTextBinding {
  public View root;

  @NonNull
  public final TextView text;

  public SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
    this.root = rootView;
    this.text = text;
  }

}
