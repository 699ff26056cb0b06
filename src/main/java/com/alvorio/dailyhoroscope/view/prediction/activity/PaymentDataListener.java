/*
 * Volley callback that clears the stored payment data on the InAppBilling activity once a server
 * request ends, whether it failed or completed; the error object and response body are both
 * ignored.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class PaymentDataListener implements VolleyDataListener {
    public final InAppBilling inAppBilling;

    public PaymentDataListener(InAppBilling inAppBilling) {
        this.inAppBilling = inAppBilling;
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public final void OnErrorReturned(VolleyError volleyError) {
        // Failure clears the same data as success, so stored payment data does not outlive the
        // request either way.
        StaticMethods.clearPaymentData(this.inAppBilling);
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public final void OnServerDataCompleted(String str) {
        StaticMethods.clearPaymentData(this.inAppBilling);
    }
}
