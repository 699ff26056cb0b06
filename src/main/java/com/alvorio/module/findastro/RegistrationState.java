/*
 * Holds the sign-up screen's views, deep link, user profile and parent-app settings as static
 * fields, one set for the whole process. A newly shown screen overwrites them, and values from an
 * earlier screen remain until then.
 */
package com.alvorio.module.findastro;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.ActivityHost;
import com.alvorio.module.findastro.utilities.UserProfile;

/**
 * The Find-Astro sign-up screen's state, kept in static fields (R8 had moved this holder into a
 * Play Core package): RegistrationFragment and its click listeners read and write it here rather
 * than in members of the fragment.
 */
public final class RegistrationState {
    /**
     * Starts empty, meaning there is no deep link to pass on.
     */
    public static String deepLinkUrl = "";
    public static TextView loginNowText;
    public static View continueButton;
    public static EditText phoneField;
    public static String otpRequestId;
    public static TextView termsText;
    public static CheckBox termsCheckBox;
    public static View progressView;
    public static RegistrationFragment fragment;
    /** The host activity; sign-in is handed to it when no signed-in, non-anonymous user exists. */
    public static ActivityHost host;
    /** The action last tapped: "loginnow" or "continue". */
    public static String tappedAction = "";
    /**
     * Starts as a new UserProfile rather than null, so readers have an object to use before any
     * profile is loaded.
     */
    public static UserProfile profile = new UserProfile();
    public static String utmSource = "";
    /** The parent app's preference file name, stored under "parentAppPref". */
    public static String parentPrefsName = "";
    /** The parent app's "loadwebview" flag: the portal opens over the screen straight away. */
    public static boolean showPortalAtOnce;
}
