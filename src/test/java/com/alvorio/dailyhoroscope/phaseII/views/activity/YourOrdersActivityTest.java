/*
 * One Robolectric test of the orders screen. It first places an order for a user id directly on
 * the backend with an HTTP POST. It then stores that id as the app's server user id, signs in, and
 * loads the product lists before opening the screen. The list fills asynchronously, so the test
 * polls until the adapter has rows, then checks that exactly one order is shown and the empty view
 * is hidden.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Your orders: the list shows the orders the server holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class YourOrdersActivityTest {

    @Before
    public void startServer() {
        backend.BackendServer.start();
        FreshInstall.reset();
    }

    @Test
    public void ordersListShowsTheServersOrdersForTheUser() throws Exception {
        // The request type is the MD5 digest of the action name as lower-case hex. BigInteger with
        // signum 1 reads the digest as positive, and %032x pads leading zeros so the result is
        // always 32 characters, even when the digest starts with zero bytes.
        String rt = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("PRODUCT_PURCHASE_CART".getBytes(StandardCharsets.UTF_8))));
        // The cart entries JSON is URL-encoded because it contains braces, quotes, colons and
        // commas, which would otherwise break the form body.
        String body = "rt=" + rt + "&user_id=u-orders&cart_entries=" + URLEncoder.encode(
                "[{\"sku\":\"CP\",\"price\":\"629\",\"profile\":{\"name\":\"Ravi\",\"dob\":\"03-09-1985\"}}]", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.horoscope-app.example/horo/appcontroller.php").openConnection();
        // setDoOutput makes the connection send the body written below as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The server must accept the order before the screen asks for it.
        assertEquals(200, c.getResponseCode());
        Context app = RuntimeEnvironment.getApplication();
        // commit rather than apply, so the id is on disk before the screen reads it.
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("serverUserId", "u-orders").commit();
        FirebaseAuth.getInstance().signInWithCustomToken("u-orders");
        // the product sets the splash keeps at the first start
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        StaticMethods.setProducts(app);
        StaticMethods.setInappProducts(app);
        StaticMethods.setSubscriptionProducts(app);

        YourOrdersActivity screen = Robolectric.buildActivity(YourOrdersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_purchase);
        // Polls until the asynchronous load gives the adapter at least one row; checking any
        // earlier would read an empty list.
        FreshInstall.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
