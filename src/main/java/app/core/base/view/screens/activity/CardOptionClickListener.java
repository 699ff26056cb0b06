/*
 * Turns a tap on the card option into a call to PaymentActivity's shared selection handler, using
 * the activity given at construction.
 */
package app.core.base.view.screens.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;

/** The card group of the payment screen: its gateways come from payment_card. */
public final class CardOptionClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public CardOptionClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The index 0 is fixed here; UpiOptionClickListener differs only by passing 1.
        PaymentActivity.handlePaymentSelection(activity, view, 0);
    }
}
