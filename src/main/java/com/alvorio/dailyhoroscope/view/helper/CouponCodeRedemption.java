/*
 * Checks the stored subscription against today's date and turns it off when its expiry has passed
 * or is missing. It then tells the optional callback whether the subscription is still on. Only a
 * subscription flagged active is checked; an inactive one is reported as inactive without reading
 * the date.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the stored subscription honest: a subscription whose expiry date (yyyyMMdd, one year after
 * the purchase, StaticMethods.getSubscriptionExpiryDate) has passed, or that has no expiry date, is
 * switched off together with the coupon-purchase flag it grants.
 */
public class CouponCodeRedemption {

    /** Told whether the subscription is still active after the check. */
    public interface RedemptionCallback {
        default void onSubscriptionChecked(boolean active) {
        }
    }

    private final RedemptionCallback callback;
    private final Context context;

    public CouponCodeRedemption(Context context) {
        // Without a callback the check still runs and clears an expired subscription; only the
        // report is skipped.
        this(null, context);
    }

    public CouponCodeRedemption(RedemptionCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void checkSubscriptionStatus() {
        boolean active = SharedPreferenceMethods.getBoolean(context, Constants.SUBSCRIPTION_ACTIVE);
        if (active) {
            String expiryDate = SharedPreferenceMethods.getFromSharedPreference(context, Constants.SUBSCRIPTION_EXPIRY_DATE);
            String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
            // Both values are yyyyMMdd digit strings of equal length, so text order is date order;
            // an expiry equal to today compares as zero and stays active until the next day.
            if (expiryDate.equals("") || expiryDate.compareTo(today) < 0) {
                // The coupon-purchase flag, expiry and product id are cleared with it, so no part
                // of the old subscription stays behind.
                SharedPreferenceMethods.setBoolean(context, Constants.SUBSCRIPTION_ACTIVE, false);
                SharedPreferenceMethods.setBoolean(context, Constants.COUPON_PURCHASE_ACTIVE, false);
                SharedPreferenceMethods.removeSharedPreference(context, Constants.SUBSCRIPTION_EXPIRY_DATE);
                SharedPreferenceMethods.removeSharedPreference(context, Constants.SUBSCRIPTION_PRODUCT_ID);
                active = false;
            }
        }
        if (callback != null) {
            callback.onSubscriptionChecked(active);
        }
    }
}
