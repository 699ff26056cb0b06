package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the numbered report row of a combo (adapter_product_details_combo_item): the row's
 * index and the report's description. ReportCountBinding is the generated implementation.
 */
public abstract class ComboItemBinding extends ViewDataBinding {
  public static final int NO_ID;

  public final TextView descriptionText;

  public final TextView indexText;

  static {
    NO_ID = 0;
  }

  public ComboItemBinding(View root, TextView descriptionText, TextView indexText,
      Object bindingComponent) {
    super(root, bindingComponent);
    this.descriptionText = descriptionText;
    this.indexText = indexText;
  }
}
