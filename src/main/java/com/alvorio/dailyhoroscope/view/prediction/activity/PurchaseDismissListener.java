/*
 * When InAppBilling's purchase dialog is dismissed, reports the purchase where it applies, then
 * opens LauncherActivity and finishes the billing screen.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class PurchaseDismissListener implements DialogInterface.OnDismissListener {
    public final InAppBilling purchaseActivity;

    public PurchaseDismissListener(InAppBilling inAppBilling) {
        purchaseActivity = inAppBilling;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        InAppBilling inAppBilling = purchaseActivity;
        Intent intent = new Intent(inAppBilling, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Horoscope purchase details are sent only for the product codes LI, CP and WL.
        if (inAppBilling.productCode.equals("LI") || inAppBilling.productCode.equals("CP") || inAppBilling.productCode.equals("WL")) {
            StaticMethods.sendHoroscopePurchaseDetails("success", inAppBilling.productCode, inAppBilling.purchaseData, inAppBilling, inAppBilling.purchaseExtras);
        }
        // The negations reduce to one rule: payment details are sent only when purchaseSource is
        // exactly "today" or "couponRedemption". Null, empty or any other source sends nothing.
        if (!(AppConstants.purchaseSource == null || AppConstants.purchaseSource.equals("") || (!AppConstants.purchaseSource.equals("today") && !AppConstants.purchaseSource.equals("couponRedemption")))) {
            StaticMethods.sendPaymentDetails("success", inAppBilling.productCode);
        }
        // Navigation happens after the report calls, whichever of them ran.
        inAppBilling.startActivity(intent);
        inAppBilling.finish();
    }
}
