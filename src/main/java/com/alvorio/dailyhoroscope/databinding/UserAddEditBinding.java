/*
 * Builds the add or edit user form screen in one step: inflate creates the layout with no parent,
 * then looks up each required view by ID in a fixed order, starting with the two gender radio
 * buttons. Lookups stop at the first missing ID, which is reported by name in a
 * NullPointerException; otherwise the kept views, from the date and time rows to the name, place
 * and action controls, go to the constructor, which only stores them. Callers get either a
 * complete binding or an exception, never null.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class UserAddEditBinding {
  /**
   * Root of the inflated layout; inflate never attaches it to a parent, so the caller must add it
   * wherever the screen is shown.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ConstraintLayout layoutDob;

  @NonNull
  public final ConstraintLayout layoutTob;

  @NonNull
  public final ConstraintLayout layoutUserAction;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar pbInputPlaceLoading;

  @NonNull
  public final ProgressBar progressUser;

  /**
   * The gender buttons are reached through this group, for example with getCheckedRadioButtonId,
   * because the binding keeps no field for them.
   */
  @NonNull
  public final RadioGroup toggleGender;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final TextView txtHeading;

  /**
   * txtName is an EditText and txtPlace an AutoCompleteTextView, so these two accept typing, while
   * txtDob and txtTime are plain TextViews whose values must be set in code.
   */
  @NonNull
  public final EditText txtName;

  @NonNull
  public final AutoCompleteTextView txtPlace;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserAction;

  /**
   * Stores the views only; the call at the end of inflate must keep this parameter order, as
   * several arguments share a type.
   */
  public UserAddEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDate,
      @NonNull ImageView imgTime, @NonNull ConstraintLayout layoutDob,
      @NonNull ConstraintLayout layoutTob, @NonNull ConstraintLayout layoutUserAction,
      @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar pbInputPlaceLoading,
      @NonNull ProgressBar progressUser, @NonNull RadioGroup toggleGender, @NonNull TextView txtDob,
      @NonNull TextView txtHeading, @NonNull EditText txtName,
      @NonNull AutoCompleteTextView txtPlace, @NonNull TextView txtTime,
      @NonNull TextView txtUserAction) {
    this.rootView = rootView;
    this.imgDate = imgDate;
    this.imgTime = imgTime;
    this.layoutDob = layoutDob;
    this.layoutTob = layoutTob;
    this.layoutUserAction = layoutUserAction;
    this.nestedScroll = nestedScroll;
    this.pbInputPlaceLoading = pbInputPlaceLoading;
    this.progressUser = progressUser;
    this.toggleGender = toggleGender;
    this.txtDob = txtDob;
    this.txtHeading = txtHeading;
    this.txtName = txtName;
    this.txtPlace = txtPlace;
    this.txtTime = txtTime;
    this.txtUserAction = txtUserAction;
  }

  @NonNull
  public static UserAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the layout's own root view, but
    // layout_ attributes on that root are not applied since there is no parent to build layout
    // params.
    View rootView = inflater.inflate(R.layout.activity_useradd_edit, null, false);
    int id;
    missingId: {
      // The two radio buttons are checked first, so a layout missing either fails here before any
      // other view is examined.
      id = R.id.btn_female;
      RadioButton btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      RadioButton btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      // This cast runs after both radio buttons are found; a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout addEditContainer = (ConstraintLayout) rootView;

      id = R.id.img_date;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_place;
      ImageView imgPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgPlace == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      // findChildViewById's result is cast to the declared type, so if the layout changed, say,
      // layout_dob from ConstraintLayout to LinearLayout, the failure is a ClassCastException at
      // this assignment.
      id = R.id.layout_dob;
      ConstraintLayout layoutDob = ViewBindings.findChildViewById(rootView, id);
      if (layoutDob == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_pob;
      LinearLayout layoutPob = ViewBindings.findChildViewById(rootView, id);
      if (layoutPob == null) {
        break missingId;
      }

      id = R.id.layout_tob;
      ConstraintLayout layoutTob = ViewBindings.findChildViewById(rootView, id);
      if (layoutTob == null) {
        break missingId;
      }

      id = R.id.layout_user_action;
      ConstraintLayout layoutUserAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAction == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pb_input_place_loading;
      ProgressBar pbInputPlaceLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbInputPlaceLoading == null) {
        break missingId;
      }

      id = R.id.progress_user;
      ProgressBar progressUser = ViewBindings.findChildViewById(rootView, id);
      if (progressUser == null) {
        break missingId;
      }

      id = R.id.toggle_gender;
      RadioGroup toggleGender = ViewBindings.findChildViewById(rootView, id);
      if (toggleGender == null) {
        break missingId;
      }

      id = R.id.txt_dob;
      TextView txtDob = ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_place;
      AutoCompleteTextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user_action;
      TextView txtUserAction = ViewBindings.findChildViewById(rootView, id);
      if (txtUserAction == null) {
        break missingId;
      }

      // Every argument here is non-null, since any missing one would have broken out of the block.
      return new UserAddEditBinding((ConstraintLayout) rootView, imgDate, imgTime, layoutDob,
          layoutTob, layoutUserAction, nestedScroll, pbInputPlaceLoading, progressUser, toggleGender,
          txtDob, txtHeading, txtName, txtPlace, txtTime, txtUserAction);
    }
    // Worked case: if txt_place were renamed in the layout, all earlier lookups pass, id holds
    // R.id.txt_place here, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
