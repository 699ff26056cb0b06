/*
 * Holds typed references to the views of the boy's profile card, found inside a view the caller
 * already has. There is no inflate method, so bind is the only way in: it looks the eight ids up
 * in field order and returns a holder only if all exist, otherwise throwing with the first missing
 * id. getRoot returns the same view that was passed to bind.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * The boy's card on the compatibility screen, bound to the root of ChooseProfileBinding: the tap-
 * to-select placeholder, or the chosen profile's details.
 */
public final class BoyProfileBinding {
  /**
   * Typed as plain View, so any root works and no cast can fail; the (View) cast in bind changes
   * nothing.
   */
  public final View rootView;

  /**
   * Each field comes from a differently named id: profileSelect from boysprofileselect, addImage
   * from iv_add_boy, tapLayout from taptomaleselect and detailsLayout from boydetails.
   */
  public final CardView profileSelect;
  public final ImageView addImage;
  /**
   * Both tapLayout and detailsLayout are held; bind sets no visibility, so choosing between the
   * placeholder and the details is the caller's job.
   */
  public final LinearLayout tapLayout;
  public final LinearLayout detailsLayout;
  /**
   * nameText, dateText, timeText and placeText come from boynameeditext, boyddateedittext,
   * boytimeedittext and boyplaceedittext; they are typed TextView, so EditTexts at those ids also
   * bind.
   */
  public final TextView nameText;
  public final TextView dateText;
  public final TextView timeText;
  public final TextView placeText;

  public BoyProfileBinding(View rootView, CardView profileSelect, ImageView addImage, LinearLayout tapLayout, LinearLayout detailsLayout, TextView nameText, TextView dateText, TextView timeText, TextView placeText) {
    this.rootView = rootView;
    this.profileSelect = profileSelect;
    this.addImage = addImage;
    this.tapLayout = tapLayout;
    this.detailsLayout = detailsLayout;
    this.nameText = nameText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.placeText = placeText;
  }

  public View getRoot() {
    return rootView;
  }

  public static BoyProfileBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.boysprofileselect;
      CardView profileSelect = ViewBindings.findChildViewById(rootView, id);
      if (profileSelect == null) {
        break missingId;
      }

      id = R.id.iv_add_boy;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.taptomaleselect;
      LinearLayout tapLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapLayout == null) {
        break missingId;
      }

      id = R.id.boydetails;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.boynameeditext;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.boyddateedittext;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.boytimeedittext;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.boyplaceedittext;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      return new BoyProfileBinding((View) rootView, profileSelect, addImage, tapLayout, detailsLayout, nameText, dateText, timeText, placeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
