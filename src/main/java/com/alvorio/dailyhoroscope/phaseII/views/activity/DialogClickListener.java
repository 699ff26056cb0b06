/*
 * Click handler with two modes fixed at construction. Mode 0 closes the launcher's navigation
 * drawer, records the drawer sign-in as the navigation source, then builds and shows a sign-in
 * dialog whose button gets a GoogleLinkClickListener. Any other mode treats the target as a Dialog
 * and dismisses it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.alvorio.dailyhoroscope.databinding.LauncherBinding;
import com.alvorio.dailyhoroscope.phaseII.utils.GoogleLinkClickListener;
import com.alvorio.horoscope.marathi.R;

public final class DialogClickListener implements View.OnClickListener {

    public final Object target;

    public final int mode;
    public DialogClickListener(Object object, int mod) {
        mode = mod;
        target = object;

    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final LauncherActivity activity = (LauncherActivity) target;
                LauncherBinding binding = activity.binding;

                binding.drawerLayout.closeDrawers();
                // The source is set before the dialog appears, so it is already in place when
                // sign-in is started from that dialog.
                activity.navigationSource = "NAVIGATION_DRAWER_SIGNIN";
                Dialog fastSignInDialoge;
                fastSignInDialoge = new Dialog(activity);
                Button googlePlustextGooglePlus = (Button) androidx.fragment.app.p.b(0,
                        fastSignInDialoge.getWindow(), fastSignInDialoge, R.layout.google_link_dialog,
                        R.id.btnsignin);
                // A null transformation method removes the button's default all-caps transform, so
                // its label shows exactly as written.
                googlePlustextGooglePlus.setTransformationMethod(null);
                // The listener receives both the activity and this new dialog instance.
                googlePlustextGooglePlus.setOnClickListener(new GoogleLinkClickListener(activity, fastSignInDialoge));
                fastSignInDialoge.show();
                break;
            }
            default: {
                final Dialog dialog = (Dialog) target;

                dialog.dismiss();
                break;
            }
        }
    }
}
