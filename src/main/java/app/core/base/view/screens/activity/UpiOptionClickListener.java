/*
 * Turns a tap on the UPI option into a call to PaymentActivity's shared selection handler, using
 * the activity given at construction.
 */
package app.core.base.view.screens.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;

/** The UPI group of the payment screen: its gateways come from payment_upi. */
public final class UpiOptionClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public UpiOptionClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The index 1 is fixed here; CardOptionClickListener passes 0.
        PaymentActivity.handlePaymentSelection(activity, view, 1);
    }
}
