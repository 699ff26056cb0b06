/*
 * Handles the positive answer to a replace-coupon question. It drops the stored coupon, puts the
 * new code in the cart's field and starts the apply step.
 */
package app.main.core.ui.cart.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;

/** Yes on "replace the applied coupon": the applied one is dropped and the new code applied. */
public final class ReplaceCouponListener implements DialogInterface.OnClickListener {
    public final CartActivity activity;
    public final String couponCode;

    public ReplaceCouponListener(CartActivity activity, String couponCode) {
        this.activity = activity;
        this.couponCode = couponCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The old coupon is removed first, so the stored details no longer hold it when
        // applyCoupon runs.
        SharedPreferenceMethods.removeSharedPreference(activity, "couponDetails");
        // The code is placed in couponCodeText before applyCoupon is called, because that call
        // takes no code argument.
        activity.couponCodeText.setText(couponCode);
        activity.applyCoupon();
    }
}
