/*
 * Robolectric tests that drive the product page for one report SKU. setUp starts the backend,
 * resets to a fresh install, gives the app a WorkManager tied to this test's application, fixes
 * the currency, signs in, and builds the page. The helper taps add to cart, picks the first
 * profile and settles, so the cart database holds the result when it returns. The first test
 * checks for a single row at the server's price; the second adds again to reach the duplicate
 * prompt.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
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

/** A report added to the cart from its product page lands in the cart with the server's price, once per profile. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsCartTest {

    private Context app;
    private ProductDetails page;

    @Before
    public void openProductPageAsAsha() throws Exception {
        // Started before the page is built, so the page's requests have a server to reach.
        backend.BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // Fresh install with a stored profile, under the same user id that is signed in below.
        FreshInstall.withProfile(app, "u-shop");
        // a WorkManager of this test's application (its static one would keep an earlier test's)
        androidx.work.Configuration work = ((androidx.work.Configuration.Provider) app).getWorkManagerConfiguration();
        // setDelegate replaces the process-wide instance that WorkManager hands out; the cast
        // above only works if the application implements Configuration.Provider.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        // the country check has found India: prices in rupees
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        // Signed in before the page opens, so the page starts with a user already signed in.
        FirebaseAuth.getInstance().signInWithCustomToken("u-shop");

        page = Robolectric.buildActivity(ProductDetails.class,
                new Intent(app, ProductDetails.class).putExtra("sku", "CP")).setup().get();
        // Lets the page's pending loads finish before any test taps it.
        settle(60);
    }

    /** Add to cart, then pick the first profile in the dialog that asks for whom. */
    private void addToCartForFirstProfile() throws InterruptedException {
        page.findViewById(R.id.btnaddcart).performClick();
        Dialog profiles = ShadowDialog.getLatestDialog();
        ListView list = profiles.findViewById(R.id.profileList);
        // Position 0 is the first profile in the chooser, the one setUp stored.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Settles again so the cart write has finished before the caller reads the database.
        settle(60);
    }

    @Test
    public void addToCartPutsTheReportInTheCartWithItsPrice() throws Exception {
        addToCartForFirstProfile();

        List<CartDataModel> cart = CartDatabase.getInstance(app).getCartItems();
        assertEquals(1, cart.size());
        assertEquals("CP", cart.get(0).getProductSku());
        // The amount is stored as text; parsing it and comparing with a tolerance accepts both
        // "630" and "630.0".
        assertEquals(630.0, Double.parseDouble(cart.get(0).getAmount()), 0.001);
    }

    @Test
    public void theSameReportForTheSameProfileAsksBeforeAddingAgain() throws Exception {
        addToCartForFirstProfile();
        // A second add for the same profile must stop at a prompt instead of writing a row.
        addToCartForFirstProfile();

        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        // The prompt's title is the product_exist string, and the cart still holds a single row.
        assertEquals(app.getString(R.string.product_exist), title.getText().toString());
        assertEquals(1, CartDatabase.getInstance(app).getCartItems().size());
    }
}
