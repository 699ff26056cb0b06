/*
 * Keeps the prompt's EditText, the chosen group index and the tapped view from when the prompt was
 * built, so the positive button can finish that same selection later.
 */
package app.core.base.view.screens.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.PaymentActivity;

/**
 * OK on the phone-number prompt: stores the number and goes on with the payment group the user
 * picked.
 */
public final class PhoneNumberSaveListener implements DialogInterface.OnClickListener {
    public final PaymentActivity activity;
    public final EditText editText;
    public final int paymentTypeIndex;
    public final View view;

    public PhoneNumberSaveListener(PaymentActivity activity, EditText editText, int paymentTypeIndex, View view) {
        this.activity = activity;
        this.editText = editText;
        this.paymentTypeIndex = paymentTypeIndex;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is saved under the key phoneNumber exactly as typed, with no trimming or
        // checking here.
        SharedPreferenceMethods.setToSharedPreference(activity, "phoneNumber", editText.getText().toString());
        dialog.dismiss();
        // Runs handlePaymentSelection again with the same index and view now that a number is
        // stored.
        PaymentActivity.handlePaymentSelection(activity, view, paymentTypeIndex);
    }
}
