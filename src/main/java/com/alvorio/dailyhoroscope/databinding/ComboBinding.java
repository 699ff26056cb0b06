/*
 * Abstract data-binding base for a combo offer view: it keeps final references to the banner,
 * icon, action button, rating layout and many text views, and declares setters through which a
 * concrete subclass receives the ComboResponse and the ReportChildViewModel. The constructor hands
 * the root and binding component to ViewDataBinding and stores each child view once. mItem and
 * mViewModel are plain mutable fields that this class never assigns itself.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;

public abstract class ComboBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public ComboBinding(Object _bindingComponent, View _root, Button actionButton,
      ImageView iconImage, ImageView bannerImage, TextView nameText, LinearLayout ratingLayout,
      TextView comboNameText, TextView descriptionText, TextView authenticText, TextView pagesText,
      TextView featureText, TextView discountText, TextView reportTypeText, TextView totalPriceText,
      TextView ratingText, TextView soldCountText, TextView averageText, TextView remediesText,
      TextView reportNameText, TextView vedicText) {
    super(_root, _bindingComponent);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.bannerImage = bannerImage;
    this.nameText = nameText;
    this.ratingLayout = ratingLayout;
    this.comboNameText = comboNameText;
    this.descriptionText = descriptionText;
    this.authenticText = authenticText;
    this.pagesText = pagesText;
    this.featureText = featureText;
    this.discountText = discountText;
    this.reportTypeText = reportTypeText;
    this.totalPriceText = totalPriceText;
    this.ratingText = ratingText;
    this.soldCountText = soldCountText;
    this.averageText = averageText;
    this.remediesText = remediesText;
    this.reportNameText = reportNameText;
    this.vedicText = vedicText;
  }

  /**
   * Public and non-final, so it starts as null and holds whatever was last assigned; anything
   * reading it must allow for null.
   */
  public ComboResponse mItem;

  /**
   * Same rules as mItem: null until assigned, and replaceable at any time.
   */
  public ReportChildViewModel mViewModel;

  public final Button actionButton;

  public final ImageView iconImage;

  public final ImageView bannerImage;

  public final TextView nameText;

  public final LinearLayout ratingLayout;

  public final TextView comboNameText;

  public final TextView descriptionText;

  public final TextView authenticText;

  public final TextView pagesText;

  public final TextView featureText;

  public final TextView discountText;

  public final TextView reportTypeText;

  public final TextView totalPriceText;

  public final TextView ratingText;

  public final TextView soldCountText;

  public final TextView averageText;

  public final TextView remediesText;

  public final TextView reportNameText;

  public final TextView vedicText;

  /**
   * Left abstract; the concrete binding supplies how the item reaches the views.
   */
  public abstract void setCombo(ComboResponse item);

  public abstract void setViewModel(ReportChildViewModel viewModel);
}
