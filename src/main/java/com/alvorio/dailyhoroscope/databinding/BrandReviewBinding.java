/*
 * Holds direct references to the views of a brand, featured-list and review screen so callers can
 * fill them without repeated lookups. The static bind method searches under a ConstraintLayout
 * root for each required view by resource ID, in a fixed order, and stops at the first one that is
 * absent. When all are present it passes them to the constructor, which only stores them. A
 * missing view becomes a NullPointerException naming the resource, so a layout that drops or
 * renames a checked ID fails as soon as bind runs.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class BrandReviewBinding {
  /**
   * Root layout handed to the constructor; unlike the view fields it is not final, so any holder
   * of the binding can replace it.
   */
  public View root;

  @NonNull

  public final HorizontalScrollView brandRecyclerView;

  @NonNull

  public final HorizontalScrollView featuredListView;

  @NonNull

  public final LinearLayout imgBrandRow1;

  @NonNull

  public final LinearLayout imgBrandRow2;

  @NonNull
  public final LinearLayout imgFeaturedUrl;

  /**
   * The two RecyclerViews show nothing until the caller gives them a layout manager and an
   * adapter; the binding only stores the references.
   */
  @NonNull

  public final RecyclerView reviewRecyclerView;

  @NonNull
  public final RecyclerView testimonialRecyclerView;

  @NonNull
  public final TextView txtAddReview;

  @NonNull

  public final TextView txtAlsoFeatureHeading;

  @NonNull
  public final TextView txtBrandDescription;

  @NonNull
  public final TextView txtBrandHeading;

  @NonNull
  public final TextView txtReviewHeading;

  @NonNull

  public final TextView txtTestimonialHeading;

  /**
   * Stores each view exactly as given, with no lookups or null checks of its own; bind is the path
   * that guarantees every argument was found.
   */
  public BrandReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView brandRecyclerView,
      @NonNull HorizontalScrollView featuredListView, @NonNull LinearLayout imgBrandRow1,
      @NonNull LinearLayout imgBrandRow2, @NonNull LinearLayout imgFeaturedUrl,
      @NonNull RecyclerView reviewRecyclerView,
      @NonNull RecyclerView testimonialRecyclerView, @NonNull TextView txtAddReview,
      @NonNull TextView txtAlsoFeatureHeading, @NonNull TextView txtBrandDescription,
      @NonNull TextView txtBrandHeading, @NonNull TextView txtReviewHeading,
      @NonNull TextView txtTestimonialHeading) {
    this.root = rootView;
    this.brandRecyclerView = brandRecyclerView;
    this.featuredListView = featuredListView;
    this.imgBrandRow1 = imgBrandRow1;
    this.imgBrandRow2 = imgBrandRow2;
    this.imgFeaturedUrl = imgFeaturedUrl;
    this.reviewRecyclerView = reviewRecyclerView;
    this.testimonialRecyclerView = testimonialRecyclerView;
    this.txtAddReview = txtAddReview;
    this.txtAlsoFeatureHeading = txtAlsoFeatureHeading;
    this.txtBrandDescription = txtBrandDescription;
    this.txtBrandHeading = txtBrandHeading;
    this.txtReviewHeading = txtReviewHeading;
    this.txtTestimonialHeading = txtTestimonialHeading;
  }

  public static BrandReviewBinding bind(@NonNull ConstraintLayout rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves the block
    // early.
    missingId: {
      id = R.id.brand_recycler_view;
      // findChildViewById returns null when no view under rootView carries the ID, and a null
      // result is the one condition that triggers a break.
      HorizontalScrollView brandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandRecyclerView == null) {
        break missingId;
      }

      // Order matters for the message: if both featured_list_view and txtaddreview were absent,
      // only featured_list_view would be reported, because control leaves at the first gap.
      id = R.id.featured_list_view;
      HorizontalScrollView featuredListView = ViewBindings.findChildViewById(rootView, id);
      if (featuredListView == null) {
        break missingId;
      }

      id = R.id.img_brand_layout;
      LinearLayout imgBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandLayout == null) {
        break missingId;
      }

      id = R.id.img_brand_row1;
      LinearLayout imgBrandRow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandRow1 == null) {
        break missingId;
      }

      id = R.id.img_brand_row2;
      LinearLayout imgBrandRow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandRow2 == null) {
        break missingId;
      }

      id = R.id.img_featured_url;
      LinearLayout imgFeaturedUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgFeaturedUrl == null) {
        break missingId;
      }

      id = R.id.review_recycler_view;
      RecyclerView reviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.reviewlayout;
      LinearLayout reviewlayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewlayout == null) {
        break missingId;
      }

      id = R.id.testmonial_recycler_view;
      RecyclerView testmonialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (testmonialRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtaddreview;
      TextView txtAddReview = ViewBindings.findChildViewById(rootView, id);
      if (txtAddReview == null) {
        break missingId;
      }

      id = R.id.txtalsofeatureheading;
      TextView txtAlsoFeatureHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtAlsoFeatureHeading == null) {
        break missingId;
      }

      id = R.id.txtbranddescription;
      TextView txtBrandDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandDescription == null) {
        break missingId;
      }

      id = R.id.txtbrandheading;
      TextView txtBrandHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandHeading == null) {
        break missingId;
      }

      id = R.id.txtreviewheading;
      TextView txtReviewHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewHeading == null) {
        break missingId;
      }

      id = R.id.txttestmonialheading;
      TextView txtTestmonialHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtTestmonialHeading == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments must follow the constructor's
      // parameter order, since several share a type and a swap would still compile.
      return new BrandReviewBinding((ConstraintLayout) rootView, brandRecyclerView, featuredListView,
          imgBrandRow1, imgBrandRow2, imgFeaturedUrl, reviewRecyclerView, testmonialRecyclerView,
          txtAddReview, txtAlsoFeatureHeading, txtBrandDescription, txtBrandHeading,
          txtReviewHeading, txtTestmonialHeading);
    }
    // getResourceName turns the numeric ID into its package-qualified name, so the message shows
    // the layout ID instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
