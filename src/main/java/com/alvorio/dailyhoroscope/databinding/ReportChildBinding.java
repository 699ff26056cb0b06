/*
 * Declares a data binding for a product item layout: final references to its button, images,
 * rating row and text views, plus two bound variables, a ReportChildViewModel and a
 * ReportResponse. The subclass supplies the two setters, while this class reads the variables back
 * through getters on the same public fields. inflate goes through DataBindingUtil rather than this
 * constructor.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;

public abstract class ReportChildBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView vedicIcon;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView soldCountIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView languagesText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView vedicText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView soldCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView reportTypeText;

  @NonNull
  public final TextView pagesText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView authenticText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView skuText;

  /**
   * Backing fields for the getters; they stay null until something assigns them, which the
   * constructor never does.
   */
  public ReportChildViewModel mViewModel;

  public ReportResponse mReport;

  /**
   * The parameter order is not the field order. Callers must pass by position.
   */
  public ReportChildBinding(Object _bindingComponent, View _root,
      Button button, ImageView vedicIcon, ImageView soldCountIcon, ImageView typeIcon,
      TextView descriptionText, ImageView bannerImage, LinearLayout ratingLayout, TextView priceText,
      TextView authenticText, TextView discountText, TextView languagesText, TextView pagesText,
      TextView reportTypeText, TextView finalPriceText, TextView soldCountText, TextView ratingText,
      TextView averageText, TextView skuText, TextView nameText,
      TextView vedicText) {
    super(_root, _bindingComponent);
    this.button = button;
    this.vedicIcon = vedicIcon;
    this.bannerImage = bannerImage;
    this.soldCountIcon = soldCountIcon;
    this.typeIcon = typeIcon;
    this.ratingLayout = ratingLayout;
    this.finalPriceText = finalPriceText;
    this.averageText = averageText;
    this.languagesText = languagesText;
    this.descriptionText = descriptionText;
    this.vedicText = vedicText;
    this.discountText = discountText;
    this.soldCountText = soldCountText;
    this.priceText = priceText;
    this.reportTypeText = reportTypeText;
    this.pagesText = pagesText;
    this.ratingText = ratingText;
    this.authenticText = authenticText;
    this.nameText = nameText;
    this.skuText = skuText;
  }

  /**
   * Returns whatever was last stored in mViewModel, possibly null, since setViewModel accepts null
   * and nothing sets a default.
   */
  @Nullable
  public ReportChildViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as getViewModel, for the report: null until a report is stored.
   */
  @Nullable
  public ReportResponse getReport() {
    return mReport;
  }

  /**
   * Abstract, so how a new view model reaches the views is defined by the subclass; null is an
   * allowed argument.
   */
  public abstract void setViewModel(@Nullable ReportChildViewModel viewModel);

  public abstract void setReport(@Nullable ReportResponse report);

  /** Inflates adapter_product_item through the data binding mapper, which builds the generated subclass. */
  public static ReportChildBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params, and if root is null the view's own layout_ attributes are not applied.
    return DataBindingUtil.inflate(inflater, com.alvorio.horoscope.marathi.R.layout.adapter_product_item, root, attachToRoot);
  }
}
