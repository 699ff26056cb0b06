/*
 * Collects the views of a combo product card, such as the view-sample button, price and discount
 * texts, rating row and a nested product list, behind final fields. bind resolves each required ID
 * under the ConstraintLayout root one after another and, when all resolve, hands the kept views to
 * the constructor. The first unresolved ID ends the search and is reported by name in a
 * NullPointerException, so no partly filled binding is returned.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class ComboProductBinding {
  /**
   * The only non-final field: it starts as the root given to the constructor but can be
   * reassigned.
   */
  public View root;

  @NonNull
  public final Button btnViewSample;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final LinearLayout ratingLayout;

  /**
   * Nested list inside the card; items appear only after the caller sets an adapter and a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerComboProduct;

  /**
   * txtActualPrice, txtPrice and txtDiscountPercentage are separate views; the binding writes no
   * text to any of them, so callers fill each one.
   */
  @NonNull
  public final TextView txtActualPrice;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDiscountPercentage;

  @NonNull
  public final TextView txtIncluded;

  @NonNull
  public final TextView txtLanguages;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPurchaseCount;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRatingValue;

  @NonNull
  public final TextView txtReportName;

  /**
   * Assignment only; passing the wrong TextView into one of the many TextView slots compiles fine,
   * so keep call sites in the parameter order shown.
   */
  public ComboProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnViewSample,
      @NonNull ImageView imgTag, @NonNull LinearLayout ratingLayout,
      @NonNull RecyclerView recyclerComboProduct, @NonNull TextView txtActualPrice,
      @NonNull TextView txtDescription, @NonNull TextView txtDiscountPercentage,
      @NonNull TextView txtIncluded, @NonNull TextView txtLanguages, @NonNull TextView txtPrice,
      @NonNull TextView txtPurchaseCount, @NonNull TextView txtRating,
      @NonNull TextView txtRatingValue, @NonNull TextView txtReportName) {
    this.root = rootView;
    this.btnViewSample = btnViewSample;
    this.imgTag = imgTag;
    this.ratingLayout = ratingLayout;
    this.recyclerComboProduct = recyclerComboProduct;
    this.txtActualPrice = txtActualPrice;
    this.txtDescription = txtDescription;
    this.txtDiscountPercentage = txtDiscountPercentage;
    this.txtIncluded = txtIncluded;
    this.txtLanguages = txtLanguages;
    this.txtPrice = txtPrice;
    this.txtPurchaseCount = txtPurchaseCount;
    this.txtRating = txtRating;
    this.txtRatingValue = txtRatingValue;
    this.txtReportName = txtReportName;
  }

  /**
   * Each step sets id before its lookup, which is what lets the code after the block name the view
   * that failed.
   */
  public static ComboProductBinding bind(@NonNull ConstraintLayout rootView) {
    int id;
    missingId: {
      id = R.id.btnviewsample;
      // findChildViewById's result is cast to the declared type, so if the layout used another
      // widget class here the failure would be a ClassCastException at this assignment, not the
      // missing-view message.
      Button btnViewSample = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSample == null) {
        break missingId;
      }

      id = R.id.headview;
      LinearLayout headview = ViewBindings.findChildViewById(rootView, id);
      if (headview == null) {
        break missingId;
      }

      // Worked case: with btnviewsample and headview present but imgtag absent, this break leaves
      // id equal to R.id.imgtag, and the exception names that resource.
      id = R.id.imgtag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.pricelayout;
      LinearLayout pricelayout = ViewBindings.findChildViewById(rootView, id);
      if (pricelayout == null) {
        break missingId;
      }

      id = R.id.ratinglayout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_combo_product;
      RecyclerView recyclerComboProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerComboProduct == null) {
        break missingId;
      }

      id = R.id.txtactualprice;
      TextView txtActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtActualPrice == null) {
        break missingId;
      }

      id = R.id.txtavailable;
      TextView txtavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtavailable == null) {
        break missingId;
      }

      id = R.id.txtdescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtdiscountpercentage;
      TextView txtDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.txtincluded;
      TextView txtIncluded = ViewBindings.findChildViewById(rootView, id);
      if (txtIncluded == null) {
        break missingId;
      }

      id = R.id.txtlanguages;
      TextView txtLanguages = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguages == null) {
        break missingId;
      }

      id = R.id.txtprice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtpurchasecount;
      TextView txtPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchaseCount == null) {
        break missingId;
      }

      id = R.id.txtrating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtratingvalue;
      TextView txtRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingValue == null) {
        break missingId;
      }

      id = R.id.txtreportname;
      TextView txtReportName = ViewBindings.findChildViewById(rootView, id);
      if (txtReportName == null) {
        break missingId;
      }

      // Built only after all lookups passed, so every constructor argument is non-null here.
      return new ComboProductBinding((ConstraintLayout) rootView, btnViewSample, imgTag,
          ratingLayout, recyclerComboProduct, txtActualPrice, txtDescription,
          txtDiscountPercentage, txtIncluded, txtLanguages, txtPrice, txtPurchaseCount, txtRating,
          txtRatingValue, txtReportName);
    }
    // getResourceName gives the full package, type and entry name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a null being returned, so callers get either a complete
    // binding or a failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
