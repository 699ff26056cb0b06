/*
 * Holds typed references to the login layout's root and nine child views. inflate builds the
 * layout and passes it to bind, which checks the nine child ids in field order and builds the
 * holder only if all are found. Otherwise it throws naming the first absent id, so a holder from
 * bind never has a null field and callers reach every view through it instead of findViewById.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the sign-in form (activity_login): e-mail field, birth time, country and place
 * of birth with its search progress, and the loading overlay with its progress.
 */
public final class ActivityLoginBinding {
  public final ConstraintLayout rootView;

  public final EditText inputField;
  public final TextView txtTime;
  public final TextView txtCountry;
  /**
   * txtPlace is an AutoCompleteTextView, so it can show a suggestion dropdown from whatever
   * adapter the caller sets on it.
   */
  public final AutoCompleteTextView txtPlace;
  /**
   * Three separate progress bars are held, pbLoading, progressLoader and progressLogin, each found
   * by its own id, so showing or hiding one does not touch the others.
   */
  public final ProgressBar pbLoading;
  public final ProgressBar progressLoader;
  public final NestedScrollView nestedScroll;
  /**
   * loadingView is a FrameLayout, so callers can show or hide it and everything inside it at once;
   * nothing here sets its visibility.
   */
  public final FrameLayout loadingView;
  public final ProgressBar progressLogin;

  public ActivityLoginBinding(ConstraintLayout rootView, EditText inputField, TextView txtTime, TextView txtCountry, AutoCompleteTextView txtPlace, ProgressBar pbLoading, ProgressBar progressLoader, NestedScrollView nestedScroll, FrameLayout loadingView, ProgressBar progressLogin) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.txtTime = txtTime;
    this.txtCountry = txtCountry;
    this.txtPlace = txtPlace;
    this.pbLoading = pbLoading;
    this.progressLoader = progressLoader;
    this.nestedScroll = nestedScroll;
    this.loadingView = loadingView;
    this.progressLogin = progressLogin;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root itself; when attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id, so one throw statement serves all nine checks.
    missingId: {
      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_place;
      AutoCompleteTextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, inputField, txtTime, txtCountry, txtPlace, pbLoading, progressLoader, nestedScroll, loadingView, progressLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
