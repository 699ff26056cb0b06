/*
 * Robolectric tests of the Find-Astro sign-up flow hosted in LauncherActivity, run against the
 * local backend server. Each test opens home on category 27 with a stored profile, submits a phone
 * number with the terms ticked, and waits for OtpVerificationFragment to replace the form. The
 * second test reads the OTP from the server's console output and signs up with it, while the JVM
 * locale is restored after each test.
 */
package com.alvorio.module.findastro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.LanguageActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Find-Astro sign-up: the phone number asks the Find-Astro API for an OTP, then the OTP entry shows. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = "retrofit2")
public class RegistrationFragmentTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
        // Retrofit picks its platform once, by the VM's name: on Android's it hands its callbacks to the
        // main thread, as on a device (this class's own sandbox loads Retrofit afresh)
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Building a Builder is what makes Retrofit choose its platform, so it has to sit between
        // setting the name and putting it back. Restoring the name at once keeps other code from
        // seeing the changed VM name.
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /**
     * JUnit makes a new instance for every test, so this holds the default locale as it stood
     * before that test.
     */
    private final Locale jvmLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(jvmLocale); // a screen in the app's language sets the JVM's, which outlives the test
    }

    @Before
    public void storeProfile() {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "42");
        FindAstroFragment.instance = null; // a fresh process has no module fragment of an earlier home
    }

    /** A user with a stored profile opens the Find-Astro tab of the consultation page (notification category 27). */
    private static LauncherActivity openModule() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, LauncherActivity.class).putExtra(Constants.STR_CATEGORY_ID, "27");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Idling runs the work queued during launch, such as fragment transactions, so the sign-up
        // views exist before submit looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Ticks the terms box on every call, so whether a submission is refused depends on the number
     * alone.
     */
    private static void submit(LauncherActivity host, String phone) {
        ((EditText) host.findViewById(R.id.phonenumbersignup)).setText(phone);
        ((CheckBox) host.findViewById(R.id.checkboxterms)).setChecked(true);
        host.findViewById(R.id.btn_continue_signup).performClick();
    }

    @Test
    public void tenDigitNumberReachesOtpEntryAndFiveDigitsAreRefused() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("astro-member");
        LauncherActivity host = openModule();

        submit(host, "98765");
        // The toast is read without any wait, so the five-digit number has to be refused on the
        // click itself.
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());

        submit(host, "9876543210");
        FreshInstall.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro) instanceof OtpVerificationFragment);
        assertEquals("Enter the OTP sent to 9876543210", ((TextView) host.findViewById(R.id.otpmessage)).getText().toString());
    }

    @Test
    public void withMarathiChosenThePrintedOtpTypedInPlainDigitsSignsUp() throws Exception {
        // Pressing next with LanguageActivity's default choice stores the app language, which also
        // sets the JVM locale that restoreLocale undoes.
        Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.bt_next).performClick(); // Marathi
        FirebaseAuth.getInstance().signInWithCustomToken("astro-marathi");
        LauncherActivity host = openModule();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // UTF-8 with auto-flush, so every printed line, whatever its script, is decoded in full
        // below; the finally restores the console even if the wait fails.
        System.setOut(new PrintStream(printed, true, "UTF-8")); // the stand-in's "SMS"
        try {
            submit(host, "9876501234");
            FreshInstall.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro) instanceof OtpVerificationFragment);
        } finally {
            System.setOut(console);
        }
        Matcher sms = Pattern.compile("OTP for 9876501234: (\\S+)").matcher(printed.toString("UTF-8"));
        // The result of find() is not checked: if no line matched, group(1) throws
        // IllegalStateException and the test fails there.
        sms.find();
        StringBuilder typed = new StringBuilder(); // what the user keys in from the SMS on a plain keypad
        for (char c : sms.group(1).toCharArray()) {
            // Character.digit maps any Unicode decimal digit to its value, so digits of another
            // script, such as Devanagari, are typed as ASCII digits. A character that is not a
            // digit appends -1.
            typed.append(Character.digit(c, 10));
        }
        ((EditText) host.findViewById(R.id.otpfield)).setText(typed);
        ((CheckBox) host.findViewById(R.id.otpterms)).setChecked(true);
        host.findViewById(R.id.btn_verify_otp).performClick();

        // Sign-up is confirmed by the OTP message turning into the next step's prompt, which
        // happens only after the verify call answers.
        FreshInstall.waitFor(() -> "Choose your languages".equals(((TextView) host.findViewById(R.id.otpmessage)).getText().toString()));
    }
}
