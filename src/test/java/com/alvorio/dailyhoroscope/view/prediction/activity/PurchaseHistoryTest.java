/*
 * Seeds the backend with one order by posting a cart the way the app reports one. It then opens
 * the purchase history screen as that user and checks that the list shows exactly that order,
 * still pending payment. A second test opens the screen with no one signed in and expects the
 * empty view with its message. The server is started and FreshInstall.reset runs before each test,
 * so one test's order does not show up in another.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;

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

/** Purchase history: a signed-in user sees the orders the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {

    @Before
    public void startServer() {
        backend.BackendServer.start();
        FreshInstall.reset();
    }

    /** As the app reports a cart after a gateway: the server keeps an order, not confirmed as paid. */
    private static void serverHoldsOrder(String userId, String sku) throws Exception {
        // rt is the MD5 of the request name as 32 lowercase hex digits: the 1 makes the digest a
        // positive number, and %032x keeps leading zeros, so a digest starting with a 0x0f byte
        // still gives 32 characters and not 31.
        String rt = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("PRODUCT_PURCHASE_CART".getBytes(StandardCharsets.UTF_8))));
        // cart_entries is a URL-encoded JSON array with one entry: the SKU, a price of 499 and the
        // profile the order is for.
        String body = "rt=" + rt + "&user_id=" + userId + "&cart_entries=" + URLEncoder.encode("[{\"sku\":\"" + sku
                + "\",\"price\":\"499\",\"profile\":{\"name\":\"Asha\",\"dob\":\"14-02-1990\"}}]", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.horoscope-app.example/horo/appcontroller.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A failed seed stops the test here, instead of showing up later as an empty list.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void signedInUserSeesTheServersOrders() throws Exception {
        serverHoldsOrder("u-hist", "LI");
        Context app = RuntimeEnvironment.getApplication();
        // Stores the same user id the order was posted for, under serverUserId in the AppSettings
        // preferences.
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("serverUserId", "u-hist").commit();
        FirebaseAuth.getInstance().signInWithCustomToken("u-hist");

        PurchaseHistory screen = Robolectric.buildActivity(PurchaseHistory.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_purchase);
        // The list is filled from the server's answer after setup, so the test waits for an
        // adapter with items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("LI", screen.purchases.get(0).productType);
        // The order was posted as a cart and never confirmed as paid, so the server reports it as
        // pending.
        assertEquals("Payment pending", screen.purchases.get(0).status);
    }

    @Test
    public void userNotSignedInSeesNoHistory() {
        // No sign-in and no stored user id here, so the screen has nothing to ask the server for.
        PurchaseHistory screen = Robolectric.buildActivity(PurchaseHistory.class).setup().get();
        TextView empty = screen.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getText().toString().equals(screen.getString(R.string.no_purchase_history)));
    }
}
