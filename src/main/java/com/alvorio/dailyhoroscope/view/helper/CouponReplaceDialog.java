/*
 * Shows a two-button alert with the given message; only the yes button runs the listener, after
 * closing the dialog, while cancel just closes it.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.alvorio.horoscope.marathi.R;

/** Asks whether a stored coupon may be replaced; "yes" runs the listener. */
public class CouponReplaceDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Must be non-null by the time yes is pressed, as it is called without a check.
     */
    private final OnConfirmListener listener;

    public CouponReplaceDialog(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> {
                    dialog.dismiss();
                    listener.onConfirm();
                })
                .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
