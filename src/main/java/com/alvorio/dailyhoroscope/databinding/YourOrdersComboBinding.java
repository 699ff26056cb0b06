/*
 * Holds one combo order report row's views as fields. Nothing is looked up or checked here, so the
 * caller must pass matching views from one inflated row.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for one report of a combo order (adapter_your_orders_combo): its name and its
 * download or share area. YourOrdersAdapter looks the views up and builds it.
 */
public final class YourOrdersComboBinding {
  /**
   * Named root rather than rootView, and the class has no getRoot, so callers read this field
   * directly.
   */
  public final ConstraintLayout root;

  public final ImageView imgDownload;

  public final ConstraintLayout layout;

  public final LinearLayout layoutDownload;

  public final TextView txtDownload;

  public final TextView txtPrdName;

  public YourOrdersComboBinding(ConstraintLayout root, ImageView imgDownload, ConstraintLayout layout,
      LinearLayout layoutDownload, TextView txtDownload, TextView txtPrdName) {
    this.root = root;
    this.imgDownload = imgDownload;
    this.layout = layout;
    this.layoutDownload = layoutDownload;
    this.txtDownload = txtDownload;
    this.txtPrdName = txtPrdName;
  }
}
