/*
 * Holds typed references to the settings layout's views. inflate builds the layout and hands it to
 * bind, which looks up ten child ids in field order and returns a holder only when all exist,
 * throwing with the first absent id otherwise. The binding only finds views; reading or changing
 * the switch, the time choice and the button's click handling is left to the caller.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * View holder for the settings screen (activity_settings): the toolbar, the notification switch,
 * the notification time choices and the account deletion button.
 */
public final class ActivitySettingsBinding {
  public final ConstraintLayout rootView;

  public final Toolbar toolbar;
  /**
   * The notification switch is an AppCompat SwitchCompat; its checked state is read and set
   * through the usual CompoundButton methods.
   */
  public final SwitchCompat enableNotification;
  /**
   * The group and the five time buttons are all held, so callers can either read timingRgroup's
   * checked id or use a button field directly.
   */
  public final RadioGroup timingRgroup;
  public final RadioButton time5min;
  public final RadioButton time5am;
  public final RadioButton time6am;
  public final RadioButton time7am;
  public final RadioButton time8am;
  /**
   * btnAccountDeletion only exposes the button; no click handling is set here.
   */
  public final Button btnAccountDeletion;
  /**
   * viewholder is found by its id like the others, and bind fails if the layout lacks it.
   */
  public final LinearLayout viewholder;

  public ActivitySettingsBinding(ConstraintLayout rootView, Toolbar toolbar, SwitchCompat enableNotification, RadioGroup timingRgroup, RadioButton time5min, RadioButton time5am, RadioButton time6am, RadioButton time7am, RadioButton time8am, Button btnAccountDeletion, LinearLayout viewholder) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.enableNotification = enableNotification;
    this.timingRgroup = timingRgroup;
    this.time5min = time5min;
    this.time5am = time5am;
    this.time6am = time6am;
    this.time7am = time7am;
    this.time8am = time8am;
    this.btnAccountDeletion = btnAccountDeletion;
    this.viewholder = viewholder;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), giving a detached root.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false always returns the layout's own root, which bind needs;
    // the caller's attach request is carried out by addView just below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingsBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    // Each lookup sets id before testing, so break missingId leaves the missing view's id for the
    // message; for example, if only time7am is absent, the first six lookups pass and the
    // exception names time7am.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.enable_notification;
      SwitchCompat enableNotification = ViewBindings.findChildViewById(rootView, id);
      if (enableNotification == null) {
        break missingId;
      }

      id = R.id.timing_rgroup;
      RadioGroup timingRgroup = ViewBindings.findChildViewById(rootView, id);
      if (timingRgroup == null) {
        break missingId;
      }

      id = R.id.time5min;
      RadioButton time5min = ViewBindings.findChildViewById(rootView, id);
      if (time5min == null) {
        break missingId;
      }

      id = R.id.time5am;
      RadioButton time5am = ViewBindings.findChildViewById(rootView, id);
      if (time5am == null) {
        break missingId;
      }

      id = R.id.time6am;
      RadioButton time6am = ViewBindings.findChildViewById(rootView, id);
      if (time6am == null) {
        break missingId;
      }

      id = R.id.time7am;
      RadioButton time7am = ViewBindings.findChildViewById(rootView, id);
      if (time7am == null) {
        break missingId;
      }

      id = R.id.time8am;
      RadioButton time8am = ViewBindings.findChildViewById(rootView, id);
      if (time8am == null) {
        break missingId;
      }

      id = R.id.btn_account_deletion;
      Button btnAccountDeletion = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDeletion == null) {
        break missingId;
      }

      id = R.id.viewholder;
      LinearLayout viewholder = ViewBindings.findChildViewById(rootView, id);
      if (viewholder == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a settings layout with another root type
      // fails with ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, toolbar, enableNotification, timingRgroup, time5min, time5am, time6am, time7am, time8am, btnAccountDeletion, viewholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
