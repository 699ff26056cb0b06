/*
 * Picks a click action by type. Type 0 opens product details for the ReportResponse payload on the
 * ReportAdapter target. Any other value casts target and payload to HoroscopeCategoryListener
 * types and reads the prediction_categories array from the remote config.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeCategoryListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import org.json.JSONException;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Only 0 is matched; every other value, negatives included, takes the default branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                ((ReportAdapter) target).openProductDetails((ReportResponse) payload);
                return;
            }
            default: {
                HoroscopeCategoryListener.HoroscopeCategoryViewHolder horoscopeCategoryViewHolder = (HoroscopeCategoryListener.HoroscopeCategoryViewHolder) payload;
                HoroscopeCategoryListener horoscopeCategoryListener = (HoroscopeCategoryListener) target;
                // getClass() throws NullPointerException on a null reference. A null payload
                // therefore fails before the config read, and a null target fails after it.
                try {
                    horoscopeCategoryViewHolder.getClass();
                    StaticMethods.getAppRemoteConfig().getJSONArray("prediction_categories").toString();
                    horoscopeCategoryListener.getClass();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
