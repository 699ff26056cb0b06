// Stand-in for a static holder that R8 placed under androidx.cardview.widget in the app's build (no
// library holds it): the Find-Astro login screen's state — a host activity, b_3 the login fragment,
// c the deep-link url (empty when none), d_3 sign-up button, e continue button, f phone field,
// g the registered user id, h progress view.
package com.alvorio.module.findastro;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public final class LoginState {
    public static AppCompatActivity a;
    public static Fragment b_3;
    public static String c = "";
    public static View d_3;
    public static View e;
    public static EditText f;
    public static String g;
    public static View h;
}
