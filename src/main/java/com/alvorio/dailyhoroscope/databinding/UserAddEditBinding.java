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
import androidx.appcompat.content.res.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.alvorio.horoscope.marathi.R;

/**
 * Holds the add/edit user form views. Instances come from inflate(), which builds one only after
 * every required id is found.
 */
public final class UserAddEditBinding {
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

  @NonNull
  public final RadioGroup toggleGender;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final AutoCompleteTextView txtPlace;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUserAction;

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

  /**
   * Ids are checked in a fixed order, and the first null result ends the search, so only that id
   * is reported. btn_female, btn_male, img_name, img_place, layout_name and layout_pob are
   * required too, though no field keeps them.
   */
  @NonNull
  public static UserAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached. The layout_
    // attributes on its XML root get no parent to resolve against, so the caller must attach it.
    View rootView = inflater.inflate(R.layout.activity_useradd_edit, null, false);
    int id;
    // The block ends in a return, so the code after it runs only when a null check breaks out.
    missingId: {
      id = R.id.btn_female;
      RadioButton btnFemale = (RadioButton) a_2.d(id, rootView);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_male;
      RadioButton btnMale = (RadioButton) a_2.d(id, rootView);
      if (btnMale == null) {
        break missingId;
      }

      // This cast runs unchecked after the first two checks. If the layout's root is not a
      // ConstraintLayout, it throws ClassCastException rather than the missing-view error.
      ConstraintLayout addEditContainer = (ConstraintLayout) rootView;

      id = R.id.img_date;
      ImageView imgDate = (ImageView) a_2.d(id, rootView);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = (ImageView) a_2.d(id, rootView);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_place;
      ImageView imgPlace = (ImageView) a_2.d(id, rootView);
      if (imgPlace == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = (ImageView) a_2.d(id, rootView);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.layout_dob;
      ConstraintLayout layoutDob = (ConstraintLayout) a_2.d(id, rootView);
      if (layoutDob == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = (LinearLayout) a_2.d(id, rootView);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_pob;
      LinearLayout layoutPob = (LinearLayout) a_2.d(id, rootView);
      if (layoutPob == null) {
        break missingId;
      }

      id = R.id.layout_tob;
      ConstraintLayout layoutTob = (ConstraintLayout) a_2.d(id, rootView);
      if (layoutTob == null) {
        break missingId;
      }

      id = R.id.layout_user_action;
      ConstraintLayout layoutUserAction = (ConstraintLayout) a_2.d(id, rootView);
      if (layoutUserAction == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) a_2.d(id, rootView);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pb_input_place_loading;
      ProgressBar pbInputPlaceLoading = (ProgressBar) a_2.d(id, rootView);
      if (pbInputPlaceLoading == null) {
        break missingId;
      }

      id = R.id.progress_user;
      ProgressBar progressUser = (ProgressBar) a_2.d(id, rootView);
      if (progressUser == null) {
        break missingId;
      }

      id = R.id.toggle_gender;
      RadioGroup toggleGender = (RadioGroup) a_2.d(id, rootView);
      if (toggleGender == null) {
        break missingId;
      }

      id = R.id.txt_dob;
      TextView txtDob = (TextView) a_2.d(id, rootView);
      if (txtDob == null) {
        break missingId;
      }

      id = R.id.txt_heading;
      TextView txtHeading = (TextView) a_2.d(id, rootView);
      if (txtHeading == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = (EditText) a_2.d(id, rootView);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_place;
      AutoCompleteTextView txtPlace = (AutoCompleteTextView) a_2.d(id, rootView);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = (TextView) a_2.d(id, rootView);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_user_action;
      TextView txtUserAction = (TextView) a_2.d(id, rootView);
      if (txtUserAction == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor order. The inflated root becomes
      // the rootView field.
      return new UserAddEditBinding((ConstraintLayout) rootView, imgDate, imgTime, layoutDob,
          layoutTob, layoutUserAction, nestedScroll, pbInputPlaceLoading, progressUser, toggleGender,
          txtDob, txtHeading, txtName, txtPlace, txtTime, txtUserAction);
    }
    // getResourceName gives the "package:type/entry" form of the failed id. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at inflate time rather than returning a binding with a null @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
