/*
 * Implements OnDismissListener with an empty onDismiss; it keeps no state, so one instance can be
 * shared.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

/**
 * Dismissal has no effect here.
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
