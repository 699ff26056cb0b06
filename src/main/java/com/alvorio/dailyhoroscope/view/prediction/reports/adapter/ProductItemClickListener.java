/*
 * A click listener whose handler does nothing; registering it on a view takes the view's taps
 * without starting any action.
 */
package com.alvorio.dailyhoroscope.view.prediction.reports.adapter;

import android.view.View;

/**
 * The report row's container takes its taps so they do not fall through to the list behind it; it is
 * handed neither the adapter nor the row, so a tap on the row itself opens nothing (its spinner and
 * buttons act).
 */
final class ProductItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
