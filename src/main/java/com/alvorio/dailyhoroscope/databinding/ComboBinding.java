package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;

/**
 * Base binding for one combo offer card; the subclass fills the views from mItem and mViewModel.
 */
public abstract class ComboBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  /**
   * Views arrive in the same order as the fields below; swapping two TextView arguments compiles
   * but binds the wrong view.
   */
  public ComboBinding(Object _bindingComponent, View _root, Button actionButton,
      ImageView iconImage, ImageView bannerImage, TextView nameText, LinearLayout container,
      TextView priceText, TextView descriptionText, TextView periodText, TextView validityText,
      TextView featureText, TextView discountText, TextView oldPriceText, TextView newPriceText,
      TextView ratingText, TextView reviewText, TextView buyText, TextView addToCartText,
      TextView shareText, TextView detailsText) {
    super(_root, _bindingComponent);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.bannerImage = bannerImage;
    this.nameText = nameText;
    this.container = container;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.periodText = periodText;
    this.validityText = validityText;
    this.featureText = featureText;
    this.discountText = discountText;
    this.oldPriceText = oldPriceText;
    this.newPriceText = newPriceText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.buyText = buyText;
    this.addToCartText = addToCartText;
    this.shareText = shareText;
    this.detailsText = detailsText;
  }

  /**
   * Stored through setCombo.
   */
  public ComboResponse mItem;

  /**
   * Stored through setViewModel.
   */
  public ReportChildViewModel mViewModel;

  public final Button actionButton;

  public final ImageView iconImage;

  public final ImageView bannerImage;

  public final TextView nameText;

  public final LinearLayout container;

  public final TextView priceText;

  public final TextView descriptionText;

  public final TextView periodText;

  public final TextView validityText;

  public final TextView featureText;

  public final TextView discountText;

  public final TextView oldPriceText;

  public final TextView newPriceText;

  public final TextView ratingText;

  public final TextView reviewText;

  public final TextView buyText;

  public final TextView addToCartText;

  public final TextView shareText;

  public final TextView detailsText;

  public abstract void setCombo(ComboResponse item);

  public abstract void setViewModel(ReportChildViewModel viewModel);
}
