/*
 * Relays the coupon web-service call back to CartActivity. A reply body goes to
 * handleCouponResponse, and a failure clears the progress indicator before showing a snackbar.
 */
package app.main.core.ui.cart.activity;

import com.alvorio.dailyhoroscope.data.network.WebServiceListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;
import com.alvorio.horoscope.marathi.R;

/** The coupon check's reply goes to the cart; a failed request shows the network error. */
public final class CouponResponseListener implements WebServiceListener.ResponseCallback {
    public final CartActivity activity;

    public CouponResponseListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The flag true goes with every successful reply; handleCouponResponse decides what it
        // means.
        activity.handleCouponResponse(response, true);
    }

    @Override
    public void onFailure(Exception e) {
        // The progress bar is hidden first so it is not left spinning under the message; the
        // exception's details are not shown.
        activity.hideProgressBar();
        activity.showSnackbar(activity.getResources().getString(R.string.network_error));
    }
}
