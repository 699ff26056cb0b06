/*
 * Volley callback for HoroscopeSubView. Both paths close the activity's progressDialog through
 * dismiss(), and only a successful reply is parsed.
 */
package app.horoscope.core.ui.vedic;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.view.vedic.HoroscopeSubView;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The in-depth report's subscription status on the horoscope section screen: an active one needs no
 * "Buy now". The wait dialog closes either way.
 */
public class VolleyResponseListener implements VolleyDataListener {
    private final HoroscopeSubView activity;

    public VolleyResponseListener(HoroscopeSubView activity) {
        this.activity = activity;
    }

    private void dismiss() {
        // The dismiss is skipped when the dialog is missing, already hidden, or the activity is
        // finishing, so a late reply does nothing to a closing screen.
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void OnServerDataCompleted(String response) throws Exception {
        dismiss();
        // A body that is not a JSON object throws here, after the dialog has already been closed.
        JSONObject status = new JSONObject(response);
        if (status.optBoolean("isSubscribed", false) && activity.buyNowButton != null) {
            activity.buyNowButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnErrorReturned(VolleyError error) {
        dismiss();
    }
}
