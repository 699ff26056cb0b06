/*
 * Click handler for the dialog's cancel button. It closes the dialog it was given and does nothing
 * else.
 */
package app.main.core.ui.cart.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;

/** Cancel on the subscription-coupon dialog: closes it. */
public final class CancelDialogListener implements View.OnClickListener {
    public final CartActivity activity;
    public final Dialog dialog;

    public CancelDialogListener(CartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog is dismissed here; this handler leaves the cart untouched.
        dialog.dismiss();
    }
}
