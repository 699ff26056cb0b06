/*
 * Handles the reply of a Volley request made for PaymentActivity. On success the JSON body is
 * parsed with Gson into the activity's cashbackModel, and on either outcome the progress bar is
 * hidden.
 */
package app.core.base.view.screens.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.model.CashbackAmountResponseModel;
import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

/** The wallet total after a purchase: kept in the payment screen for the cashback events. */
public final class CashbackResponseListener implements VolleyDataListener {
    public final PaymentActivity activity;

    public CashbackResponseListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnServerDataCompleted(String response) {
        activity.progressBar.setVisibility(View.GONE);
        // The model is replaced only on success; an error leaves cashbackModel holding whatever it
        // held before.
        activity.cashbackModel = new Gson().fromJson(response, CashbackAmountResponseModel.class);
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
