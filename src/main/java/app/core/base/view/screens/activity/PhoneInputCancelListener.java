/*
 * Dialog button listener for the phone-number prompt's negative choice; the stored activity is not
 * touched, and only the dialog is closed.
 */
package app.core.base.view.screens.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;

/** Cancel on the phone-number prompt: closes it and the payment screen stays as it was. */
public final class PhoneInputCancelListener implements DialogInterface.OnClickListener {
    public final PaymentActivity activity;

    public PhoneInputCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is stored and no payment flow starts, unlike PhoneNumberSaveListener.
        dialog.dismiss();
    }
}
