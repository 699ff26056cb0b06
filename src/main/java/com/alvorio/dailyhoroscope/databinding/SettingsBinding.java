/*
 * Pulls the WhatsApp controls out of an already built settings tree, since there is no inflate.
 * bind looks up five children in a fixed order, from the card to the save button. It returns an
 * immutable holder when all exist, and otherwise throws naming the first one absent.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

/**
 * The WhatsApp part of the settings screen, bound to the same root as ActivitySettingsBinding.
 */
public final class SettingsBinding {
  /**
   * Typed as plain View, so any root is accepted without a cast. getRoot hands back exactly the
   * view given to bind.
   */
  public final View rootView;

  public final CardView cardWhatsapp;
  public final CheckBox whatsapcheckbox;
  public final SwitchCompat phnSwitch;
  public final EditText phnoEdt;
  public final Button saveBtn;

  public SettingsBinding(View rootView, CardView cardWhatsapp, CheckBox whatsapcheckbox, SwitchCompat phnSwitch, EditText phnoEdt, Button saveBtn) {
    this.rootView = rootView;
    this.cardWhatsapp = cardWhatsapp;
    this.whatsapcheckbox = whatsapcheckbox;
    this.phnSwitch = phnSwitch;
    this.phnoEdt = phnoEdt;
    this.saveBtn = saveBtn;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Every control is required, including the card that contains the others. For example, if
   * phn_switch is missing, the first two lookups succeed and the message names phn_switch.
   */
  public static SettingsBinding bind(View rootView) {
    // Lookups run in order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.card_whatsapp;
      CardView cardWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardWhatsapp == null) {
        break missingId;
      }

      id = R.id.whatsapcheckbox;
      CheckBox whatsapcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (whatsapcheckbox == null) {
        break missingId;
      }

      id = R.id.phn_switch;
      SwitchCompat phnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phnSwitch == null) {
        break missingId;
      }

      id = R.id.phno_edt;
      EditText phnoEdt = ViewBindings.findChildViewById(rootView, id);
      if (phnoEdt == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new SettingsBinding((View) rootView, cardWhatsapp, whatsapcheckbox, phnSwitch, phnoEdt, saveBtn);
    }
    // Only reached by a break, with id holding the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
