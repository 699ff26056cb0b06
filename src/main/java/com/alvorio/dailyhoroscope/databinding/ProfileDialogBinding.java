/*
 * Inflates the profile dialog layout and keeps typed handles on its add button, profile list and
 * heading text. inflate looks each child up in order and throws a NullPointerException naming the
 * first id that is absent.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class ProfileDialogBinding {
  public final LinearLayout rootView;

  public final Button addButton;

  public final ListView profileList;

  public final TextView selectProfileText;

  public ProfileDialogBinding(LinearLayout rootView, Button addButton, ListView profileList,
      TextView selectProfileText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.profileList = profileList;
    this.selectProfileText = selectProfileText;
  }

  /**
   * The layout is inflated with no parent, so the dialog using this binding must attach rootView
   * itself.
   */
  public static ProfileDialogBinding inflate(LayoutInflater inflater) {
    final View root = inflater.inflate(R.layout.dialog_profile, null, false);
    int id;
    // id is set before every lookup, so after a break it names the view that was missing. For
    // example, a layout without profileList reports that id.
    missingId: {
        id = R.id.addProfile;
        final Button addButton = ViewBindings.findChildViewById(root, id);
        if (addButton == null) break missingId;
        id = R.id.profileList;
        final ListView profileList = ViewBindings.findChildViewById(root, id);
        if (profileList == null) break missingId;
        id = R.id.select_profile;
        final TextView selectProfileText = ViewBindings.findChildViewById(root, id);
        if (selectProfileText == null) break missingId;

        // The cast requires the layout root to be a LinearLayout.
        return new ProfileDialogBinding((LinearLayout) root, addButton, profileList, selectProfileText);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
