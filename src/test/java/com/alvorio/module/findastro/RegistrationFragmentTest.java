/*
 * Robolectric tests drive the Find-Astro sign-up flow inside the launcher activity, against a
 * backend server started once in this JVM. Each test signs in through FirebaseAuth and opens the
 * module with openModule. Then submit sends a phone number, signUp reads the OTP the backend
 * prints, types it and verifies it, and openPortal goes on to the web portal fragment. Static
 * fields on FindAstroFragment, RegistrationState and AppState are reset before every test so no
 * earlier test's value carries over. Later tests reach the portal's web views through AppState's
 * static fields.
 */
package com.alvorio.module.findastro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        // Started once for the whole class, so every test talks to the same running server.
        backend.BackendServer.start();
        // Retrofit picks its platform once, by the VM's name: on Android's it hands its callbacks to the
        // main thread, as on a device (this class's own sandbox loads Retrofit afresh)
        String vm = System.getProperty("java.vm.name");
        // Only Retrofit's one-time platform choice, made by the builder on the next line, sees the
        // changed name. Restoring the property straight after leaves every other reader with the
        // real VM name.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /**
     * JUnit builds a new instance per test, so this holds the locale as it was before that test
     * ran.
     */
    private final Locale jvmLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(jvmLocale); // a screen in the app's language sets the JVM's, which outlives the test
    }

    @Before
    public void storeProfile() {
        // Gives the app the stored profile that openModule's user is described as having.
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "42");
        FindAstroFragment.instance = null; // a fresh process has no module fragment of an earlier home
        FindAstroFragment.deepLinkUrl = ""; // nor a deep link of an earlier start
        RegistrationState.deepLinkUrl = "";
        // Cleared together with the deep links so each test starts from empty shared state.
        AppState.lastText = "";
    }

    /** A user with a stored profile opens the Find-Astro tab of the consultation page (notification category 27). */
    private static LauncherActivity openModule() {
        Context context = RuntimeEnvironment.getApplication();
        // The category extra is what sends the launcher to the Find-Astro tab rather than its
        // default page.
        Intent intent = new Intent(context, LauncherActivity.class).putExtra(Constants.STR_CATEGORY_ID, "27");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Runs the posted main-thread work, such as fragment transactions, before the activity is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Ticks the terms box on every call, so a refusal can only come from the phone number itself.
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

        // Five digits is refused locally with a toast and no request is made. The OTP fragment
        // does not appear.
        submit(host, "98765");
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());

        submit(host, "9876543210");
        // The OTP request answers asynchronously, so the test polls until the container holds the
        // OTP fragment instead of checking at once.
        FreshInstall.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro) instanceof OtpVerificationFragment);
        assertEquals("Enter the OTP sent to 9876543210", ((TextView) host.findViewById(R.id.otpmessage)).getText().toString());
    }

    @Test
    public void withMarathiChosenThePrintedOtpTypedInPlainDigitsSignsUp() throws Exception {
        // Choosing a language here changes the JVM default locale, which restoreLocale puts back
        // after the test.
        Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.bt_next).performClick(); // Marathi
        FirebaseAuth.getInstance().signInWithCustomToken("astro-marathi");
        signUp(openModule(), "9876501234");
    }

    /** Signs up a new member with the OTP the stand-in prints, up to the choice of languages. */
    private static void signUp(LauncherActivity host, String phone) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything printed while the OTP is requested lands in this buffer, including the
        // backend's line with the code.
        System.setOut(new PrintStream(printed, true, "UTF-8")); // the stand-in's "SMS"
        try {
            submit(host, phone);
            FreshInstall.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro) instanceof OtpVerificationFragment);
        } finally {
            // Restored in finally so a failed wait does not leave System.out captured for later
            // tests.
            System.setOut(console);
        }
        // Captures the run of non-space characters after "OTP for <phone>: ". If no line matches,
        // find returns false and the group call below throws IllegalStateException.
        Matcher sms = Pattern.compile("OTP for " + phone + ": (\\S+)").matcher(printed.toString("UTF-8"));
        sms.find();
        StringBuilder typed = new StringBuilder(); // what the user keys in from the SMS on a plain keypad
        for (char c : sms.group(1).toCharArray()) {
            // Character.digit maps a digit of any script to its value, so the Devanagari '४'
            // becomes 4. A Marathi-localised OTP is therefore typed as ASCII digits. A non-digit
            // would append "-1".
            typed.append(Character.digit(c, 10));
        }
        ((EditText) host.findViewById(R.id.otpfield)).setText(typed);
        ((CheckBox) host.findViewById(R.id.otpterms)).setChecked(true);
        host.findViewById(R.id.btn_verify_otp).performClick();

        // After a successful verification the same otpmessage view switches to the language
        // prompt, which signals the step is done.
        FreshInstall.waitFor(() -> "Choose your languages".equals(((TextView) host.findViewById(R.id.otpmessage)).getText().toString()));
    }

    /** A new member signs up and keeps the offered language: the portal page opens. */
    private static FindAstroWebFragment openPortal(LauncherActivity host, String phone) throws Exception {
        signUp(host, phone);
        // Keeps the language that was offered and moves on to the portal.
        host.findViewById(R.id.btn_language_continue).performClick();
        FreshInstall.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro) instanceof FindAstroWebFragment);
        return (FindAstroWebFragment) host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro);
    }

    @Test
    public void aDeepLinkedPortalPageStaysOpenAfterSignUp() throws Exception {
        // Set before openModule so the module finds the link when it starts.
        FindAstroFragment.deepLinkUrl = "https://www.portal.example/astrologer/7"; // as the host app hands it on
        FirebaseAuth.getInstance().signInWithCustomToken("astro-deeplink");
        openPortal(openModule(), "9876502345");
        // The deep-linked page, not a default portal page, is what the custom web view loaded
        // last.
        assertEquals("https://www.portal.example/astrologer/7", shadowOf(AppState.customWebView).getLastLoadedUrl());
    }

    @Test
    public void anAnonymousUserLinksGoogleAtSignUpAndThenGetsTheOtp() throws Exception {
        // An anonymous user has no linked account, so continuing first shows a sign-in dialog
        // instead of requesting the OTP.
        FirebaseAuth.getInstance().signInAnonymously();
        LauncherActivity host = openModule();
        submit(host, "9876503456");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsignin).performClick();
        // Linking a Google account completes the pending sign-up, and the OTP request then goes
        // out.
        FreshInstall.pickGoogleAccount(host, "asha@example.com");
        FreshInstall.waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro) instanceof OtpVerificationFragment);
        assertEquals("Enter the OTP sent to 9876503456", ((TextView) host.findViewById(R.id.otpmessage)).getText().toString());
    }

    @Test
    public void aPhotoTakenForThePagesImageInputReachesThePage() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("astro-photo");
        LauncherActivity host = openModule();
        openPortal(host, "9876504567");
        // as on a device: a camera app, and the shared Pictures folder inside external storage
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity that resolves ACTION_IMAGE_CAPTURE with the default category, so
        // the app can offer a camera intent.
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        List<Uri[]> received = new ArrayList<>();

        // Calls the page's file chooser directly. received::add stands as the ValueCallback that
        // gets the chosen Uris.
        shadowOf(AppState.customWebView).getWebChromeClient().onShowFileChooser(AppState.customWebView, received::add, new ImageInput());
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        // The capture intent is the first of the chooser's initial intents.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme()); // no file uri leaves the app
        // RESULT_OK with an empty Intent carries no data Uri. The result must therefore come from
        // the path the app gave the camera.
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent()); // the camera saved the photo there
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // Exactly one callback, holding the photo path the app recorded.
        assertEquals(Uri.parse(AppState.photoPath), received.get(0)[0]);
    }

    @Test
    public void aPhoneLinkInThePortalAsksForThePhonePermissions() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("astro-call");
        LauncherActivity host = openModule();
        openPortal(host, "9876505678");
        WebView.WebViewTransport transport = AppState.customWebView.new WebViewTransport();
        Message window = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // The portal opens a new window through this transport message. The test then reads that
        // window's web view from AppState.webView.
        shadowOf(AppState.customWebView).getWebChromeClient().onCreateWindow(AppState.customWebView, false, true, window);

        // A tel: link in that window requests READ_PHONE_STATE and CALL_PHONE, in that order.
        shadowOf(AppState.webView).getWebViewClient().shouldOverrideUrlLoading(AppState.webView, "tel:02012345678");
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions));
    }

    /** The page's image input (accept="image/*"). */
    private static final class ImageInput extends WebChromeClient.FileChooserParams {
        /**
         * One file only, as a plain image input allows.
         */
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        /**
         * Returns null, so the chooser checked in the photo test is one the app builds for itself.
         */
        @Override public Intent createIntent() { return null; }
    }
}
