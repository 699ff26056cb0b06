/*
 * Dismisses the sheet, records that the user rated, then opens the store page.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// "OK" on the rating sheet: closes it, stores that the user rated (so checkAppRating asks no more)
// and opens the app's Play Store page.
public final class RatingOkClickListener implements View.OnClickListener {

    public final DailyPredictionFragment fragment;
    public final BottomSheetDialog dialog;

    public RatingOkClickListener(DailyPredictionFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // Saved before the store page opens, so the record is kept even if the user never comes
        // back from the store.
        StaticMethods.setSaveRating(fragment.context, "true", 0);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName())));
    }
}
