package com.alvorio.dailyhoroscope.view.consultancy;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.horoscope.marathi.R;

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
        // a fresh install, nobody signed in (an anonymous user is asked to link an account first)
        Context app = RuntimeEnvironment.getApplication();
        FreshInstall.withProfile(app, null);
        StartConsultation.priceMap = null; // the prices a new process has not fetched yet

        Intent link = new Intent(app, StartConsultation.class).putExtra("deepLinkAction", "11").putExtra("deepLinkData",
                "{\"name\":\"Pandit Rao\",\"reptLang\":\"Marathi\",\"imgUrl\":\"\",\"consultation_type\":\"call\","
                        + "\"serviceName\":\"Career consultation\",\"servicePrice\":\"499\"}");
        StartConsultation screen = Robolectric.buildActivity(StartConsultation.class, link).setup().get();
        waitFor(() -> StartConsultation.priceMap != null);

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
        waitFor(() -> !CartDatabase.getInstance(app).getAllCartItems().isEmpty());

        List<CartDataModel> cart = CartDatabase.getInstance(app).getAllCartItems();
        assertEquals(1, cart.size());
        assertTrue(cart.get(0).getConsultationData(), cart.get(0).getConsultationData().contains("\"residing_city\":\"Pune\""));
    }
}
