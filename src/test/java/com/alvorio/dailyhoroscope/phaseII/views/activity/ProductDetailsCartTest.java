package com.alvorio.dailyhoroscope.phaseII.views.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A report added to the cart from its product page lands in the cart with the server's price. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsCartTest {

    @Before
    public void startServer() {
        backend.BackendServer.start();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void addToCartPutsTheReportInTheCartWithItsPrice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // a fresh app database (the singleton would keep an earlier test's profiles and cart)
        java.lang.reflect.Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserVarients asha = new UserVarients();
        asha.setUserName("Asha");
        asha.setUserDob("14-02-1990");
        asha.setUserTob("06:30 AM");
        asha.setUserPob("Pune, Maharashtra, India");
        asha.setUserPlaceJson("{\"name\":\"Asha\",\"dob\":\"14-02-1990\",\"tob\":\"06:30 AM\"}");
        long id = AppDatabase.getInstance(app).addUser(asha);
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putLong("userId", id)
                .putString("serverUserId", "u-shop").commit();
        // the country check has found India: prices in rupees
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        FirebaseAuth.getInstance().signInWithCustomToken("u-shop");

        ProductDetails page = Robolectric.buildActivity(ProductDetails.class,
                new Intent(app, ProductDetails.class).putExtra("sku", "CP")).setup().get();
        settle();
        page.findViewById(R.id.btnaddcart).performClick();
        Dialog profiles = ShadowDialog.getLatestDialog();
        ListView list = profiles.findViewById(R.id.profileList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();

        List<CartDataModel> cart = CartDatabase.getInstance(app).getCartItems();
        assertEquals(1, cart.size());
        assertEquals("CP", cart.get(0).getProductSku());
        assertEquals(630.0, Double.parseDouble(cart.get(0).getAmount()), 0.001);
    }
}
