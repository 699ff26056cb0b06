/*
 * Refreshes the PurchaseHistory screen after the server call: the shared purchases list is
 * refilled from the activity's data store, and the adapter is told to redraw.
 */
package horoscope.app.common.view.prediction.activity;

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.dailyhoroscope.view.prediction.activity.PurchaseHistory;

import java.util.List;

/**
 * The server's purchase list has been stored in the order database; the screen shows the stored
 * list again, or its empty state when there is none.
 */
public final class PurchaseHistoryApiCallback implements PurchaseHistoryApiListener.PurchaseHistoryCallback {
    public final PurchaseHistory activity;

    public PurchaseHistoryApiCallback(PurchaseHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<PurchaseModel> purchases) {
        activity.purchases.clear();
        // Rows come from dataStore.getPurchaseHistory(); clearing first means repeated successes
        // do not duplicate entries.
        activity.purchases.addAll(activity.dataStore.getPurchaseHistory());
        if (activity.purchases.isEmpty()) {
            activity.showEmptyState();
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failure only prints the stack trace, and the screen keeps whatever it showed.
        e.printStackTrace();
    }
}
