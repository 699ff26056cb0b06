/*
 * Robolectric tests of the reports hub inside home. openHub builds home, selects the reports tab
 * and waits for the hub's static binding and its inner pager adapter. list switches the inner
 * pager and waits until that tab's fragment list has rows, and firstPremiumRow lays the first list
 * out so a row view holder exists. The tests compare tab titles with row counts and follow rows to
 * their product or combo pages, checking prices. The currency is either fixed to India in
 * preferences or found from the SIM country on first start. The activity field lets a test read
 * the activity a tap started.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ComboAdapter;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.ReportAdapter;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.LauncherPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.horoscope.marathi.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reports hub as a new user opens it from the home tabs: premium, transit and combo lists from the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportsHubTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void storeProfile() {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Set by openHub and read after taps to get the next started activity; each openHub call
     * replaces it.
     */
    private LauncherActivity activity;

    private ReportFragment openHub() throws InterruptedException {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        activity.tabLayout.getTabAt(Constants.reportsPos).select();
        ReportFragment hub = (ReportFragment) ((LauncherPagerAdapter) activity.viewPager.getAdapter()).getFragmentAt(Constants.reportsPos);
        // The hub's binding is static on ReportFragment, so the wait checks the class field; it
        // also needs the inner pager's adapter before any tab can be switched.
        waitFor(() -> ReportFragment.binding != null && ReportFragment.binding.viewPagerHoro.getAdapter() != null);
        return hub;
    }

    /** The list of the hub's tab at position, once it has rows. */
    private RecyclerView list(ReportFragment hub, int position) throws InterruptedException {
        ReportFragment.binding.viewPagerHoro.setCurrentItem(position);
        // Positions 0 and 1 map to the premium and transit fragments; any other position is
        // treated as combo.
        Class<?> type = position == 0 ? PremiumReportsFragment.class : position == 1 ? TransitReportFragment.class : ComboReportFragment.class;
        // A one-element array, so the lambda can hand the found list back: captured locals must be
        // effectively final.
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            // Scans the child fragments on every poll, because the tab's fragment and its binding
            // may appear only after the page switch has been processed.
            for (Fragment f : hub.getChildFragmentManager().getFragments()) {
                // The binding is read through BaseReportFragment, so all three fragment types must
                // extend it.
                if (type.isInstance(f) && ((BaseReportFragment) f).binding != null) {
                    rows[0] = ((BaseReportFragment) f).binding.recyclerView;
                }
            }
            // Keeps polling until the adapter exists and has at least one row, so an empty reply
            // leaves waitFor still waiting.
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0;
        });
        return rows[0];
    }

    @Test
    public void hubListsPremiumTransitAndComboReportsUnderTheirCounts() throws InterruptedException {
        ReportFragment hub = openHub();
        PagerAdapter tabs = ReportFragment.binding.viewPagerHoro.getAdapter();
        int[] titles = {R.string.premium_report, R.string.transit_report, R.string.money_saver};
        // Three inner tabs. Each title's format string takes that tab's row count, so a list of 5
        // rows puts "5" into the title.
        assertEquals(3, tabs.getCount());
        for (int i = 0; i < 3; i++) {
            int rows = list(hub, i).getAdapter().getItemCount();
            assertEquals(String.format(activity.getString(titles[i]), String.valueOf(rows)), tabs.getPageTitle(i).toString());
        }
    }

    /** The first row of the premium list, laid out as the user sees it. */
    private ReportAdapter.ReportViewHolder firstPremiumRow() throws InterruptedException {
        RecyclerView rows = list(openHub(), 0);
        rows.measure(0, 0);
        // Measure and layout over 1080 by 1920 make the RecyclerView create its view holders;
        // without layout, findViewHolderForAdapterPosition returns null.
        rows.layout(0, 0, 1080, 1920);
        ReportAdapter.ReportViewHolder row = (ReportAdapter.ReportViewHolder) rows.findViewHolderForAdapterPosition(0);
        // The price text is filled after binding, so the row is returned only once that text is
        // non-empty.
        waitFor(() -> row.getBinding().finalPriceText.getText().length() > 0);
        return row;
    }

    @Test
    public void aReportRowOpensItsProductAtThePriceTheRowShows() throws InterruptedException {
        // The currency is stored up front, so no country lookup runs and prices are shown in
        // rupees.
        SharedPreferenceMethods.setToSharedPreference(RuntimeEnvironment.getApplication(), "currency_config", "IN");
        ReportAdapter.ReportViewHolder row = firstPremiumRow();
        String listed = row.getBinding().finalPriceText.getText().toString();
        row.itemView.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), opened.getComponent().getClassName());
        // The product page is built from the exact intent the row started and waits for the
        // server's product details before its price is read.
        ProductDetails page = Robolectric.buildActivity(ProductDetails.class, opened).setup().get();
        waitFor(() -> page.getProductDetailsResponse() != null);
        // the same amount (the row shows the rupee sign, the page "Rs.")
        assertEquals(listed.replace("\u20b9", ""), page.getComboBinding().txtPrice.getText().toString().replace("Rs.", ""));
    }

    @Test
    public void aFirstStartInIndiaListsPricesInRupees() throws InterruptedException {
        // no country stored yet: the lookup asks the server by address, then the SIM, which says India
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Set before the hub opens, so the first-start lookup finds a country at this step.
        shadowOf(phone).setSimCountryIso("in");

        ReportAdapter.ReportViewHolder row = firstPremiumRow();

        assertEquals("\u20b9900", row.getBinding().finalPriceText.getText().toString()); // the In-depth report's 999 less 99 off
    }

    @Test
    public void aFirstStartAbroadShowsRupeePricesConvertedOnce() throws InterruptedException {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(phone).setSimCountryIso("us");
        ReportAdapter.ReportViewHolder row = firstPremiumRow();
        // 900 divided by 83.33 is about 10.80, shown here without the trailing zero.
        assertEquals("$10.8", row.getBinding().finalPriceText.getText().toString()); // the In-depth report's 900 at 83.33 to the dollar

        row.itemView.performClick();
        ProductDetails page = Robolectric.buildActivity(ProductDetails.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> page.getProductDetailsResponse() != null);
        // The product page must show the same 10.8; converting the converted amount again would
        // give about 0.13.
        assertEquals("$10.8", page.getComboBinding().txtPrice.getText().toString());
    }

    @Test
    public void aComboRowOpensItsComboAtThePriceTheRowAndTheCartAsk() throws InterruptedException {
        SharedPreferenceMethods.setToSharedPreference(RuntimeEnvironment.getApplication(), "currency_config", "IN");
        // Position 2 is the combo list; its price texts fill in after binding, just like the
        // premium rows.
        RecyclerView rows = list(openHub(), 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        ComboAdapter.ComboViewHolder row = (ComboAdapter.ComboViewHolder) rows.findViewHolderForAdapterPosition(0);
        waitFor(() -> row.binding.totalPriceText.getText().length() > 0);
        assertEquals("\u20b91800", row.binding.totalPriceText.getText().toString()); // the combo's 1999 less 199 off
        // The description shows the price before the discount, next to the total.
        assertEquals("\u20b91999", row.binding.descriptionText.getText().toString());
        row.binding.actionButton.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComboProductDetails.class.getName(), opened.getComponent().getClassName());
        ComboProductDetails combo = Robolectric.buildActivity(ComboProductDetails.class, opened).setup().get();
        // Waits for the combo's product set to arrive from the server before counting it.
        waitFor(() -> combo.productSetAdapter.getItemCount() > 0);
        assertEquals(3, combo.productSetAdapter.getItemCount()); // the combo's set on the server: in-depth, career, wealth
        assertEquals(View.GONE, combo.binding.loadingView.getVisibility()); // the page shows, no longer covered
        // The combo page shows the row's 1800, with the Rs. prefix.
        assertEquals("Rs.1800", combo.getComboBinding().txtPrice.getText().toString());

        combo.profileMenuBinding.btnAddCart.performClick();
        ListView profiles = ShadowDialog.getLatestDialog().findViewById(R.id.profileList);
        profiles.performItemClick(profiles.getChildAt(0), 0, 0);
        // Picking the first profile writes the cart row; the test waits until the database holds
        // it.
        waitFor(() -> !CartDatabase.getInstance(combo).getCartItems().isEmpty());
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // A new cart screen sums its rows: one row of 1800 gives a subtotal of 1800.
        assertEquals(1800, cart.cartSubtotal, 0.001);
    }
}
