/*
 * Holds only the activity; the choice of gateway and every check of the number happen in
 * startSelectedGateway.
 */
package app.core.base.view.screens.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;

/** Done on the phone panel: starts the chosen gateway, which reads and checks the number. */
public final class PhoneDoneClickListener implements View.OnClickListener {
    public final PaymentActivity activity;

    public PhoneDoneClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is passed through unchanged, so the gateway start sees the Done button
        // as its source.
        activity.startSelectedGateway(view);
    }
}
