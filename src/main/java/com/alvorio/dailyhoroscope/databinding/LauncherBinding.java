/*
 * Gives the home screen typed access to its drawer, pager, add-profile button, overlay view and
 * retry text. inflate builds activity_launcher and passes it to bind. bind uses the root itself as
 * the drawer and requires four children in order. The binding never changes after creation, and
 * its root is the view to display.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the home screen's drawer and pager: the drawer, the page pager, the add-profile
 * button, the selection overlay and the retry text.
 */
public final class LauncherBinding {
  public final DrawerLayout rootView;

  /**
   * The same object as rootView, taken by cast rather than by lookup, so it can never be the
   * missing view.
   */
  public final DrawerLayout drawerLayout;
  public final ViewPager viewPager;
  public final FloatingActionButton addUserButton;
  public final View clearSelectionView;
  /**
   * Bound to the id interneterror, so the field name and the layout id differ. Both must be kept
   * in step.
   */
  public final TextView retry;

  public LauncherBinding(DrawerLayout rootView, DrawerLayout drawerLayout, ViewPager viewPager, FloatingActionButton addUserButton, View clearSelectionView, TextView retry) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.viewPager = viewPager;
    this.addUserButton = addUserButton;
    this.clearSelectionView = clearSelectionView;
    this.retry = retry;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  public static LauncherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout parameters only, then adds the root by hand. parent must be
   * non-null when attachToParent is true.
   */
  public static LauncherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LauncherBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      // The cast happens before any id is set, so a root that is not a DrawerLayout throws
      // ClassCastException instead of the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.add_user_button;
      FloatingActionButton addUserButton = ViewBindings.findChildViewById(rootView, id);
      if (addUserButton == null) {
        break missingId;
      }

      id = R.id.clear_selection_view;
      View clearSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectionView == null) {
        break missingId;
      }

      id = R.id.interneterror;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new LauncherBinding((DrawerLayout) rootView, drawerLayout, viewPager, addUserButton, clearSelectionView, retry);
    }
    // id is the first of viewPager, add_user_button, clear_selection_view or interneterror that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
