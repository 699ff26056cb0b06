/*
 * When a dialog is dismissed, writes false under shouldShowDialog in shared preferences, using the
 * cart activity as the context. It then dismisses the CartDialog held here, whichever dialog
 * reported the dismissal.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.data.components.CartDialog;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

public final class CartDismissListener implements DialogInterface.OnDismissListener {
    public final CartActivity activity;
    public final CartDialog dialog;

    public CartDismissListener(CartActivity cartActivity, CartDialog cartDialog) {
        this.activity = cartActivity;
        this.dialog = cartDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CartActivity cartActivity = this.activity;
        SharedPreferenceMethods.setBoolean(cartActivity, "shouldShowDialog", false);
        this.dialog.dismiss();
    }
}
