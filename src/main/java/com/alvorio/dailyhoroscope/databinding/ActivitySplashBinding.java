/*
 * Holds typed references to the splash layout's root and six children. inflate builds the layout
 * and passes it to bind, which looks the ids up in the order bar, label, bar, label, bar, label
 * and throws with the first absent id. The holder is only built when all six exist, so none of its
 * fields is null.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the splash screen (activity_splash): the three steps of the start animation,
 * each a bar and its label.
 */
public final class ActivitySplashBinding {
  public final ConstraintLayout rootView;

  /**
   * The bars are typed as plain View, so any view class satisfies them; a label whose view is not
   * a TextView fails with ClassCastException when bind assigns it.
   */
  public final View firstLayout;
  public final TextView firstText;
  public final View secondLayout;
  public final TextView secondText;
  public final View thirdLayout;
  public final TextView thirdText;

  public ActivitySplashBinding(ConstraintLayout rootView, View firstLayout, TextView firstText, View secondLayout, TextView secondText, View thirdLayout, TextView thirdText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
    this.thirdText = thirdText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by inflate, so the returned root is always
    // the layout root bind expects.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // Field names and layout ids differ: firstLayout is v1, firstText is tv_report, secondLayout
    // is v2, secondText is tv_prediction, thirdLayout is v3 and thirdText is tv_consul.
    missingId: {
      id = R.id.v1;
      View firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.v2;
      View secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.tv_prediction;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.v3;
      View thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.tv_consul;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the top of activity_splash; any other root type
      // throws ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, firstLayout, firstText, secondLayout, secondText, thirdLayout, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
