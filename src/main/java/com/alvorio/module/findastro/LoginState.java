/*
 * Holds the login screen's activity, fragment, views and request data in static fields shared by
 * the classes that use them. The values outlive the screen until they are overwritten, so the
 * views kept here are those of the last login screen shown.
 */
package com.alvorio.module.findastro;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The Find-Astro login screen's state, kept in static fields (R8 had moved this holder into the
 * CardView package): LoginFragment and SignUpClickListener read and write it here.
 */
public final class LoginState {
    public static AppCompatActivity hostActivity;
    public static Fragment fragment;
    /** Empty when there is no deep link. */
    public static String deepLinkUrl = "";
    public static View signUpButton;
    public static View continueButton;
    public static EditText phoneField;
    /** The OTP request's id (the reply's data.id), passed on to the OTP screen as "id". */
    public static String otpRequestId;
    public static View progressView;
}
