package com.alvorio.dailyhoroscope.view.consultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/** The consultation form (deep link 11): a city from the place search, the form, then the consultation goes to the cart. */
@RunWith(RobolectricTestRunner.class)
// JDK TLS: the backend stand-in's server in this JVM cannot start its TLS with Conscrypt installed
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartConsultationTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Test
    public void pickedCityAndFormAddTheConsultationToTheCart() throws Exception {
        // nobody signed in (an anonymous user, as an earlier test's app leaves one, is asked to link an account first)
        FirebaseAuth.getInstance().signOut();
        Context app = RuntimeEnvironment.getApplication();
        UserVarients user = new UserVarients();
        user.setUserName("Asha");
        user.setUserGender("Female");
        user.setUserDob("14-02-1990");
        user.setUserTob("14:05:00");
        user.setUserPob("Pune");
        user.setUserPlaceJson("{\"place_name\":\"Pune\"}");
        long id = CartDatabase.getInstance(app).insertUser(user);
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putLong("userId", id).commit();

        Intent link = new Intent(app, StartConsultation.class).putExtra("deepLinkAction", "11").putExtra("deepLinkData",
                "{\"name\":\"Pandit Rao\",\"reptLang\":\"Marathi\",\"imgUrl\":\"\",\"consultation_type\":\"call\","
                        + "\"serviceName\":\"Career consultation\",\"servicePrice\":\"499\"}");
        StartConsultation screen = Robolectric.buildActivity(StartConsultation.class, link).setup().get();
        for (int i = 0; i < 200 && StartConsultation.priceMap == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        EditText city = screen.findViewById(R.id.txt_city);
        city.performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SolarPlacesActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(screen).receiveResult(search, 4, new Intent().putExtra("ADDRESS", "Pune, Maharashtra, India"));
        assertEquals("Pune", city.getText().toString());

        ((EditText) screen.findViewById(R.id.txt_occupation)).setText("Engineer");
        ((EditText) screen.findViewById(R.id.txt_mobile_number)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.txt_description)).setText("When will I change jobs?");
        screen.findViewById(R.id.btn_consult_payment).performClick();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<CartDataModel> cart = CartDatabase.getInstance(app).getAllCartItems();
        assertEquals(1, cart.size());
        assertTrue(cart.get(0).getConsultationData(), cart.get(0).getConsultationData().contains("\"residing_city\":\"Pune\""));
    }
}
