/*
 * Runs when the coupon replacement dialog is confirmed. It writes the new code into the cart's
 * coupon input, removes the three stored coupon preferences and then asks the CartActivity to
 * refresh.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.ActivityCartBinding;
import com.alvorio.dailyhoroscope.view.helper.CouponReplaceDialog;

public final class CouponClearListener implements CouponReplaceDialog.OnConfirmListener {
    public final CartActivity activity;
    public final String couponCode;

    public CouponClearListener(CartActivity cartActivity, String str) {
        this.activity = cartActivity;
        this.couponCode = str;
    }

    @Override
    public final void onConfirm() {
        CartActivity cartActivity = this.activity;
        ActivityCartBinding binding = cartActivity.binding;
        if (binding == null) {
            binding = null;
        }
        // The code is placed in the input before the stored coupons are removed, and refreshCart
        // is called only after all three removals.
        binding.couponInput.setText(this.couponCode);
        // Drop every stored coupon source before refreshing the cart
        SharedPreferenceMethods.removeSharedPreference(cartActivity, "couponDetails");
        SharedPreferenceMethods.removeSharedPreference(cartActivity, "deepLinkCoupon");
        SharedPreferenceMethods.removeSharedPreference(cartActivity, "notification_coupon");
        cartActivity.refreshCart();
    }
}
