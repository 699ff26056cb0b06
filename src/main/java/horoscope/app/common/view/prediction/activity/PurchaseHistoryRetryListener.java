/*
 * Calls loadPurchases on the held PurchaseHistory screen when the snackbar action is tapped, so a
 * retry follows exactly the same path as the first load.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;

/** Retry on the offline snackbar: loads the purchase list again. */
public final class PurchaseHistoryRetryListener implements View.OnClickListener {
    public final PurchaseHistory activity;

    public PurchaseHistoryRetryListener(PurchaseHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPurchases();
    }
}
