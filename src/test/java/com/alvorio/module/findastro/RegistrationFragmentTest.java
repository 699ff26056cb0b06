package com.alvorio.module.findastro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.view.ActivityHost;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.utilities.UserProfile;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/** Find-Astro sign-up: the phone number asks the Find-Astro API for an OTP, then the OTP entry shows. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = "retrofit2")
public class RegistrationFragmentTest {

    /** The module's host, as the home screen hosts it: a frame for the module and the sign-in it asks for. */
    public static class Host extends AppCompatActivity implements ActivityHost {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.findastro_fragment);
        }

        @Override
        public void onResult(Object result) {
        }

        @Override
        public void onSignInRequired() {
        }
    }

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
        // Retrofit picks its platform once, by the VM's name: on Android's it hands its callbacks to the
        // main thread, as on a device (this class's own sandbox loads Retrofit afresh)
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    private static Host openModule() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putString("parentAppPref", "sharedPreferenceHoroscope");
        args.putString("utm_client", "app");
        args.putString("utm_source", "test");
        args.putString("app_version", "1");
        UserProfile user = new UserProfile();
        user.userName = "Asha";
        args.putParcelable("user", user);
        FindAstroFragment fragment = new FindAstroFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.frameLayoutfindastro, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static void submit(Host host, String phone) {
        ((EditText) host.findViewById(R.id.phonenumbersignup)).setText(phone);
        ((CheckBox) host.findViewById(R.id.checkboxterms)).setChecked(true);
        host.findViewById(R.id.btn_continue_signup).performClick();
    }

    @Test
    public void tenDigitNumberReachesOtpEntryAndFiveDigitsAreRefused() throws Exception {
        FirebaseAuth.getInstance().signInWithCustomToken("astro-member");
        Host host = openModule();

        submit(host, "98765");
        assertEquals("Please enter valid phone number", ShadowToast.getTextOfLatestToast());

        submit(host, "9876543210");
        Fragment shown = null;
        for (int i = 0; i < 200 && !(shown instanceof OtpVerificationFragment); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = host.getSupportFragmentManager().findFragmentById(R.id.frameLayoutfindastro);
        }
        assertTrue(shown instanceof OtpVerificationFragment);
        assertEquals("Enter the OTP sent to 9876543210", ((TextView) host.findViewById(R.id.otpmessage)).getText().toString());
    }
}
