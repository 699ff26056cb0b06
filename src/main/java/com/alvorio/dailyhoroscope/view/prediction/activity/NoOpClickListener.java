/*
 * Click handler that does nothing, used for the snackbar's OK action.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {

    }
}
