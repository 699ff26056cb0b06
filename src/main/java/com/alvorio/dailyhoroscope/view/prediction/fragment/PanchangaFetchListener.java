/*
 * Runs once the new location's data is processed, ending the loading state before the cards are
 * redrawn.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;

// The panchanga and muhurtha of the new current location are stored: saves the location into the
// default profile and redraws those cards.
public final class PanchangaFetchListener implements ApiDataProcess.DataProcessListener {

    public final DailyPredictionFragment fragment;

    public PanchangaFetchListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDataProcessed() {
        // The pending flag is cleared and the dialog dismissed first, so a failing reload below
        // cannot leave the loading dialog on screen.
        fragment.isDialogPending = false;
        DailyPredictionFragment.dismissLoadingDialog();
        // Saving runs as a separate task and is not awaited; the cards are reloaded at once from
        // what is already stored.
        fragment.new SaveLocationTask().execute();
        try {
            fragment.loadPredictions("predictions");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
