/*
 * Process-wide static state shared by the find-astro screens and network callbacks. It holds
 * references to the OTP screen's views, the resend countdown, the user's identity and session
 * values, the selected language list and a screen-visit tracker. Callbacks such as
 * OtpCountDownTimer and LanguageUpdateCallback read and write these fields directly, so a view
 * field must be assigned before any code that uses it runs.
 */
package com.alvorio.module.findastro;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvorio.module.findastro.utilities.UserProfile;

import java.util.ArrayList;

public final class FindAstroState {
    public static androidx.appcompat.app.AppCompatActivity dialog;
    /**
     * Separate from FindAstroFragment.deepLinkUrl. OtpVerifyCallback forwards it whenever it is
     * not "".
     */
    public static String deepLinkUrl = "";
    public static TextView timerText = null;
    public static TextView messageText = null;
    public static Button verifyButton = null;
    public static Button resendButton = null;
    /**
     * OtpCountDownTimer decrements this once per tick and resets it to 30 when it finishes.
     */
    public static int countdownSeconds = 30;
    public static String phoneNumber = null;
    public static String sessionId = null;
    public static String userName = null;
    public static String userEmail = null;
    public static String userPhone = null;
    public static ImageView iconImage = null;
    public static CheckBox termsCheckBox = null;
    public static CheckBox marketingCheckBox = null;
    public static LinearLayout formLayout = null;
    public static EditText otpField = null;
    public static ProgressBar progressBar = null;
    public static CountDownTimer otpTimer = null;
    public static String parentApp = "";
    public static String utmClient = "";
    public static UserProfile currentUser = null;
    /**
     * Starts with a single entry. LanguageUpdateCallback stores the list's size as the user's
     * language count.
     */
    public static final ArrayList selectedLanguages = kotlin.collections.CollectionsKt.arrayListOf(new String[]{"1"});
    public static final ScreenVisitTracker screenVisitTracker = new ScreenVisitTracker();
}
