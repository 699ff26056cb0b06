/*
 * Click listener that forwards a tap on the confirm button straight to
 * ConfirmProfileActivity.onConfirmClicked, keeping no state beyond that activity reference.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

public final class ConfirmButtonListener implements View.OnClickListener {
    public final ConfirmProfileActivity activity;

    public ConfirmButtonListener(ConfirmProfileActivity confirmProfileActivity) {
        this.activity = confirmProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onConfirmClicked();
    }
}
