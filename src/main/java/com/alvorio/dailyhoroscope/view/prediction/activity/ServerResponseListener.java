/*
 * Volley callback that clears stored payment data on InAppBilling whatever the server outcome, and
 * on a completed response also clears campaign data.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class ServerResponseListener implements VolleyDataListener {
    public final InAppBilling inAppBilling;

    public ServerResponseListener(InAppBilling inAppBilling) {
        this.inAppBilling = inAppBilling;
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public final void OnErrorReturned(VolleyError volleyError) {
        // A failed request clears only payment data; campaign data is kept.
        StaticMethods.clearPaymentData(this.inAppBilling);
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public final void OnServerDataCompleted(String str) {
        StaticMethods.clearPaymentData(this.inAppBilling);
        // Campaign data is cleared only after the server has completed the request, following the
        // payment data.
        StaticMethods.clearCampaginData(this.inAppBilling);
    }
}
