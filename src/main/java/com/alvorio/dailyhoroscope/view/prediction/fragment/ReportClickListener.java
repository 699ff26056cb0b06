/*
 * Passes the in-depth report's sku from Constants to getProductDetails, which decides what the
 * dialog shows.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import com.alvorio.dailyhoroscope.presenter.Constants;

// Report button: the in-depth horoscope report's features, shown in the upsell dialog.
public final class ReportClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;

    public ReportClickListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getProductDetails(Constants.buyfulldetailedhoroscopeSku);
    }
}
