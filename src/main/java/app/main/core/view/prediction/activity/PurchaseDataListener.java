/*
 * Volley callback for the purchase-record request. Neither the reply text nor the error is read;
 * both paths only hide the activity's progress bar, so the screen is not left with a spinner.
 */
package app.main.core.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.ShippingAddressActivity;
import com.android.volley.VolleyError;

/**
 * Reply to the shipping-address purchase record: either way the activity's progress bar is put
 * away.
 */
public final class PurchaseDataListener implements VolleyDataListener {
    public final ShippingAddressActivity activity;

    public PurchaseDataListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnServerDataCompleted(String response) {
        // The success path reads nothing from the response.
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        // The error path hides the progress bar just as success does.
        activity.progressBar.setVisibility(View.GONE);
    }
}
