/*
 * Wraps an already inflated ConstraintLayout and exposes its app bar and toolbar children. bind
 * looks them up in order and throws a NullPointerException naming the first id it cannot find, so
 * both must be present.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarToolbarBinding {
  public View rootView;

  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  public AppBarToolbarBinding(ConstraintLayout rootLayout, AppBarLayout appBar, Toolbar toolbar) {
    this.rootView = rootLayout;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  /**
   * bind does no inflation: the caller passes a root that already contains both children, and that
   * root becomes rootView.
   */
  public static AppBarToolbarBinding bind(ConstraintLayout rootLayout) {
    int id;
    missingId: {
        id = R.id.appBarLayout;
        final AppBarLayout appBar = ViewBindings.findChildViewById(rootLayout, id);
        if (appBar == null) break missingId;
        id = R.id.toolbar;
        final Toolbar toolbar = ViewBindings.findChildViewById(rootLayout, id);
        if (toolbar == null) break missingId;

        return new AppBarToolbarBinding(rootLayout, appBar, toolbar);
    }
    final String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
