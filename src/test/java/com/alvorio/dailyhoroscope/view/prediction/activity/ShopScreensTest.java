/*
 * Walks the shop's secondary screens as a signed-in user with one profile, Indian currency and a
 * stored email. The bottom bar's features item opens the combo screen, and buying from it through
 * the profile dialog adds the combo to the cart. A features deep link shows a product and starts
 * its sample screen. Picking a sample language downloads a PDF and opens the PDF viewer. The
 * shipping form posts a paid book's address, which the server's purchase history then holds, and
 * its closing dialog leads back home. Screens reached through an intent are built from the intent
 * actually started, by way of open.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static com.alvorio.dailyhoroscope.FreshInstall.settle;
import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.reports.ComboListActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop's other screens as a user meets them: the combo, a product's features, its sample, the shipping form. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * The application context, set before each test.
     */
    private Context app;

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void signedInWithAProfile() {
        app = RuntimeEnvironment.getApplication();
        FreshInstall.withProfile(app, "u-shop6");
        SharedPreferenceMethods.setToSharedPreference(app, "currency_config", "IN");
        app.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit().putString("emailId", "asha@mail.example").commit();
        FirebaseAuth.getInstance().signInWithCustomToken("u-shop6");
    }

    /** The system creates the manifest's providers before the app starts; Robolectric only on first use. */
    @Before
    public void createPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.alvorio.horoscope.marathi.com.squareup.picasso");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Checks that the captured intent exists and names the expected screen before building it, so
     * a wrong start fails on the intent rather than somewhere inside the screen.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theBottomBarsBundleShowsTheServersComboAndBuysIt() throws Exception {
        StaticMethods.setSkuProducts(app); // as the splash stores the products' names
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.tabLayout.getTabAt(Constants.reportsPos).select(); // the reports tab fetches the lists, combos among them
        // The combo list is stored as JSON in preferences once the reports tab's request answers.
        waitFor(() -> !SharedPreferenceMethods.getFromSharedPreference(app, Constants.COMBO_JSON_DATA).isEmpty());
        home.bottomNav.setSelectedItemId(R.id.nav_features);
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        ComboListActivity combo = open(ComboListActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Life Time Combo", combo.titleView.getText().toString());
        assertEquals(", English, Marathi, Hindi", combo.languagesView.getText().toString());
        combo.findViewById(R.id.btnbuynow).performClick();
        ListView profiles = ShadowDialog.getLatestDialog().findViewById(R.id.profileList);
        // Chooses the first profile in the buy dialog's list.
        profiles.performItemClick(profiles.getChildAt(0), 0, 0);
        // The cart is written after the click returns, so the test waits for an item.
        waitFor(() -> !CartDatabase.getInstance(app).getCartItems().isEmpty());

        // The combo goes into the cart under the SKU CMLT and its server name.
        assertEquals("CMLT", CartDatabase.getInstance(app).getCartItems().get(0).getProductSku());
        assertEquals("Life Time Combo", CartDatabase.getInstance(app).getCartItems().get(0).getProductName());
    }

    @Test
    public void aFeaturesLinkShowsTheProductAndOffersItsSample() throws Exception {
        Intent link = new Intent(app, FeaturesActivity.class).putExtra(Constants.STR_CATEGORY_ID, "14")
                .putExtra(Constants.STR_DEEP_LINK_DATA, "{\"sku\":\"CP\"}"); // as the splash hands a category-14 link on
        FeaturesActivity features = Robolectric.buildActivity(FeaturesActivity.class, link).setup().get();
        // Sections come from the server, so the test waits until the adapter has some.
        waitFor(() -> features.sectionRecyclerView.getAdapter() != null && features.sectionRecyclerView.getAdapter().getItemCount() > 0);

        assertEquals("Career Horoscope", features.productTitleButton.getText().toString());
        assertEquals("English, Marathi, Hindi", features.availableLanguage);
        assertEquals(2, features.sectionRecyclerView.getAdapter().getItemCount());
        features.downloadButton.performClick();
        Intent sample = shadowOf(features).getNextStartedActivity();
        assertEquals(DownloadSampleActivity.class.getName(), sample.getComponent().getClassName());
        // The sample screen gets the SKU from the deep link's JSON.
        assertEquals("CP", sample.getStringExtra("sku"));
    }

    @Test
    public void aSampleLanguageDownloadsItsPdfAndShowsIt() throws Exception {
        // The permission is granted before the screen opens, so its check finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        Intent link = new Intent(app, DownloadSampleActivity.class).putExtra("category_id", "15")
                .putExtra("deepLinkData", "{\"sku\":\"WL\"}");
        DownloadSampleActivity samples = Robolectric.buildActivity(DownloadSampleActivity.class, link).setup().get();
        RecyclerView list = samples.mRecyclerView;
        // One row per sample language; the three must be there before a row is tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this the lookup below would return null; the size is any screen-sized box.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // Marathi
        waitFor(() -> shadowOf(samples).peekNextStartedActivity() != null);

        PdfActivity pdf = open(PdfActivity.class, shadowOf(samples).getNextStartedActivity());
        // The viewer's title is the downloaded file's name.
        assertEquals("wl_mar.pdf", pdf.getSupportActionBar().getTitle().toString());
        // the downloaded sample itself (Robolectric has no PDF engine to draw its page)
        byte[] head = new byte[5];
        try (InputStream in = new java.io.FileInputStream(pdf.getIntent().getStringExtra("PDFREPORTPATH"))) {
            // Reads the first five bytes; a shorter file would return fewer.
            assertEquals(5, in.read(head));
        }
        // ISO-8859-1 maps each byte to one character, so the bytes compare directly with the PDF
        // header.
        assertEquals("%PDF-", new String(head, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aPaidBooksAddressGoesToTheServerAndHome() throws Exception {
        // what the payment screen hands on once a book has been paid for (no gateway here pays: the test's own intent)
        Intent paid = new Intent(app, ShippingAddressActivity.class).putExtra("transactionResponse", "{}")
                .putExtra("pg", Constants.PG_RAZORPAY).putExtra(Constants.PRICE, "799").putExtra(Constants.SKU, Constants.skuPrintedBook)
                .putExtra("reqid", "r-ship").putExtra("SKULANGJSON", "").putExtra(Constants.ORDERID, "TXN-SHIP-1")
                .putExtra(Constants.TRANSACTION_ID, "TXN-SHIP-1").putExtra("CASHBACK_AMT", "0");
        // The form is built straight from that intent, with no payment screen before it.
        ShippingAddressActivity form = Robolectric.buildActivity(ShippingAddressActivity.class, paid).setup().get();
        // Fields and values are parallel arrays, paired by index; the company name is left empty.
        TextInputEditText[] fields = {form.etName, form.etCompanyName, form.etAddress, form.etDistrict, form.etState,
                form.etPincode, form.etMobile};
        String[] values = {"Asha Patil", "", "12 Shivaji Road", "Pune", "Maharashtra", "411001", "9876543210"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        form.findViewById(R.id.btnProceed).performClick();
        settle();

        // Asks the server for the purchase history of the stored email, as the app would.
        String orders = post("rt=" + StaticMethods.md5("PURCHASE_HISTORY") + "&email="
                + URLEncoder.encode(StaticMethods.getEmailId(app), "UTF-8"));
        // The order id, pincode and street must all be in the server's answer, so the address was
        // stored with that order.
        assertTrue(orders, orders.contains("TXN-SHIP-1") && orders.contains("411001") && orders.contains("12 Shivaji Road"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // Dismissing the closing dialog is what sends the form home.
        done.dismiss();
        settle();
        assertEquals(LauncherActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    /**
     * Posts a form-encoded body to the app's base URL and returns the answer as UTF-8.
     * getInputStream throws on an HTTP error status, so a failing request fails the test.
     */
    private static String post(String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls.baseUrl)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
