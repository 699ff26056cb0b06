/*
 * Holds one profile row's container and name text as fields. It does no lookup itself and stores
 * its arguments unchecked, including nulls.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder for one profile in the profile picker (profile_single): the profile's name.
 * UserVariantAdapter looks the view up and builds it.
 */
public final class ProfileSingleBinding {
  public final LinearLayout rootView;

  public final LinearLayout layout;

  public final TextView profilename;

  public ProfileSingleBinding(LinearLayout rootView, LinearLayout layout, TextView profilename) {
    this.rootView = rootView;
    this.layout = layout;
    this.profilename = profilename;
  }
}
