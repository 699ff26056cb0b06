package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

/**
 * Dismissal has no effect here apart from referencing CartActivity's companion.
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CartActivity.Companion companion = CartActivity.Companion;
    }
}
