/*
 * Holds one section row's views as fields. It does no lookup of its own, so it stores whatever
 * views it is given, nulls included, and callers must pass children of the same inflated row.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for one section of the product details (adapter_product_details_child): its heading
 * and the list of its rows. SectionAdapter looks the views up and builds it.
 */
public final class ChildItemBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView childRecyclerView;

  public final ConstraintLayout container;

  public final TextView headingText;

  public ChildItemBinding(ConstraintLayout rootView, RecyclerView childRecyclerView,
      ConstraintLayout container, TextView headingText) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.container = container;
    this.headingText = headingText;
  }
}
