/*
 * Builds the plan list once in onCreate with zero prices and shows it in a horizontal slider that
 * snaps to one card. It then asks the price service about each plan; each answer replaces that
 * plan's entry and refreshes only its card. The modes list is the one the adapter shows, so
 * entries are replaced in place and the list is never rebuilt. The adapter is given this activity
 * as its MyInterface callback, and setSubscriptionItem starts the purchase.
 */
package com.alvorio.dailyhoroscope.view.subscription;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Subscription plans screen: one swiped card per daily-predictions plan (subId "0"/"1"/"2" =
 * 1/6/12 months), opened on the plan named by the extra "sku". Titles are the sku titles, prices
 * come from the price API, and "Subscribe now" buys the plan as a Play subscription (InAppBilling).
 */
public class SubscriptionList extends AppCompatActivity implements SubscriptionAdapter.MyInterface {
    /**
     * Index i ties together SKUS, MONTHS, the plan's position in modes and its card, so both
     * arrays must keep the same length and order.
     */
    private static final String[] SKUS = {"dailypredictions_1month", "dailypredictions_6month", "dailypredictions_1year"};
    private static final String[] MONTHS = {"1", "6", "12"};
    public final ArrayList<SubscriptionMode> modes = new ArrayList<>();
    public SubscriptionAdapter adapter;
    public RecyclerView slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_list);
        slider = findViewById(R.id.subscriptionslider);
        slider.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps each swipe to one whole card, so the slider pages plan by plan.
        new PagerSnapHelper().attachToRecyclerView(slider);
        SharedPreferences titles = getSharedPreferences(CurrentSelectedStaticVariables.tagskuPreferences, MODE_PRIVATE);
        for (int i = 0; i < SKUS.length; i++) {
            // The title is the one stored under the sku's key, or the sku id itself when none is
            // stored; both prices start as "0" until loadPrice answers.
            modes.add(plan(i, titles.getString(SKUS[i], SKUS[i]), "0", "0"));
        }
        adapter = new SubscriptionAdapter(modes, this, this);
        slider.setAdapter(adapter);
        // A missing extra, or one that is not in SKUS, gives -1 and leaves the slider at the first
        // plan.
        int selected = Arrays.asList(SKUS).indexOf(getIntent().getStringExtra("sku"));
        if (selected >= 0) {
            slider.scrollToPosition(selected);
        }
        // One price request per plan; answers may come back in any order, since each one writes
        // only its own index.
        for (int i = 0; i < SKUS.length; i++) {
            loadPrice(i);
        }
    }

    /** Every plan has the daily predictions; 6 months adds the monthly report, 12 months the yearly one too. */
    private SubscriptionMode plan(int i, String title, String curcost, String prevcost) {
        // Example: i = 1 gives months "6", six "true" flags, then "true" and "false", sku
        // dailypredictions_6month and subId "1".
        return new SubscriptionMode(MONTHS[i], title, "true", "true", "true", "true", "true", "true",
                i >= 1 ? "true" : "false", i == 2 ? "true" : "false", curcost, prevcost, SKUS[i], String.valueOf(i));
    }

    private void loadPrice(final int i) {
        new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public void onPriceReceived(HashMap<String, String> priceMap) {
                // An empty map leaves the card showing its zero prices.
                if (priceMap.isEmpty()) {
                    return;
                }
                // Rebuilds the plan with the received final and base prices and keeps the title
                // already shown; a key missing from the map passes null as that price.
                modes.set(i, plan(i, modes.get(i).getTitle(), priceMap.get("FINAL_PRICE"), priceMap.get("BASE_PRICE")));
                adapter.notifyItemChanged(i);
            }
        }).getPaymentResponse(this, SKUS[i]);
    }

    @Override
    public void setSubscriptionItem(String skuname, String curcost) {
        // The order id joins the current time in milliseconds and the server user id with a dash,
        // which makes repeated purchases by the same user distinct.
        String orderId = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(this);
        StaticMethods.callGetHash(this, skuname, orderId, StaticMethods.getLanguageCode(this), "today", "", 1);
    }
}
