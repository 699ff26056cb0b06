/*
 * Removes the stored "couponDetails" preference whenever the attached dialog is dismissed, so
 * later pricing starts without that coupon.
 */
package app.main.core.ui.cart.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

/** The web-payment dialog closed: the coupon it was opened for no longer counts as applied. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs however the dialog closed, whether by button, back key or a dismiss call in
        // code.
        SharedPreferenceMethods.removeSharedPreference(activity, "couponDetails");
    }
}
