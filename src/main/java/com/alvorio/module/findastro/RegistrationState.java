// Stand-in for a static holder that R8 placed under com.google.android.play.core.assetpacks in the app's
// build (Play Core is not served): the Find-Astro sign-up screen's state — b_3 deep-link url, c login-now
// text, d continue button, e phone field, f OTP request id, g terms text, h terms box, i progress view,
// j the sign-up fragment, k its host's sign-in, l the tapped action, m the profile, n utm_source,
// o the parent app's preference file, p whether the portal is shown straight away.
package com.alvorio.module.findastro;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.ActivityHost;
import com.alvorio.module.findastro.utilities.UserProfile;

public final class RegistrationState {
    public static String b_3 = "";
    public static TextView c;
    public static View d;
    public static EditText e;
    public static String f;
    public static TextView g;
    public static CheckBox h;
    public static View i;
    public static RegistrationFragment j;
    public static ActivityHost k;
    public static String l = "";
    public static UserProfile m = new UserProfile();
    public static String n = "";
    public static String o = "";
    public static boolean p;
}
