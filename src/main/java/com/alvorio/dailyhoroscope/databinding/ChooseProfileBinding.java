/*
 * Gives the compatibility screen typed access to its toolbar, spinners, button, progress bar and
 * inner coordinator. inflate builds the tree from activity_choose_profile and hands it to bind.
 * bind checks six required children in a fixed order and throws on the first one missing. A
 * successful bind returns a binding whose fields never change afterwards.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the compatibility screen (activity_choose_profile): toolbar, chart style and
 * language choices, the check button and the progress bar.
 */
public final class ChooseProfileBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top view must be one, or binding
   * fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final Toolbar toolbarcompatibility;
  public final Spinner stylespinner;
  public final Spinner languagespinner;
  /**
   * Looked up under the id checkcompampatibilitybtn rather than a name matching the field, so
   * renaming that id in the layout means changing the lookup in bind as well.
   */
  public final AppCompatButton checkButton;
  public final ProgressBar progressBar;
  /**
   * A CoordinatorLayout found as a child by id, not the root itself, so it is a separate object
   * from rootView.
   */
  public final CoordinatorLayout rootLayout;

  public ChooseProfileBinding(ConstraintLayout rootView, Toolbar toolbarcompatibility, Spinner stylespinner, Spinner languagespinner, AppCompatButton checkButton, ProgressBar progressBar, CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.toolbarcompatibility = toolbarcompatibility;
    this.stylespinner = stylespinner;
    this.languagespinner = languagespinner;
    this.checkButton = checkButton;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChooseProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends its layout parameters during inflation. The view is added by hand when
   * attachToParent is true, and parent must not be null in that case.
   */
  public static ChooseProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChooseProfileBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // The toolbar is checked first and root_layout last. So a layout missing both the toolbar and
    // the progress bar reports only the toolbar.
    missingId: {
      id = R.id.toolbarcompatibility;
      Toolbar toolbarcompatibility = ViewBindings.findChildViewById(rootView, id);
      if (toolbarcompatibility == null) {
        break missingId;
      }

      id = R.id.stylespinner;
      Spinner stylespinner = ViewBindings.findChildViewById(rootView, id);
      if (stylespinner == null) {
        break missingId;
      }

      id = R.id.languagespinner;
      Spinner languagespinner = ViewBindings.findChildViewById(rootView, id);
      if (languagespinner == null) {
        break missingId;
      }

      id = R.id.checkcompampatibilitybtn;
      AppCompatButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ChooseProfileBinding((ConstraintLayout) rootView, toolbarcompatibility, stylespinner, languagespinner, checkButton, progressBar, rootLayout);
    }
    // id is whichever of the six lookups failed first. Its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
