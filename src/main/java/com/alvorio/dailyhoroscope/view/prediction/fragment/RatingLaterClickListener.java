/*
 * Only closes the sheet and stores nothing, unlike RatingOkClickListener.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// "Later" on the rating sheet: closes the sheet; the open count asks again at the next interval.
public final class RatingLaterClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public RatingLaterClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
