// Stand-in for PayUmoney's PayUmoneyFlowManager: the request code and result extra of its payment screen.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

import java.util.HashMap;

public final class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    /** Opens the payment screen for its result; that screen (a stand-in) makes no payment. */
    public static void startPayUMoneyFlow(Activity activity, HashMap<String, String> params) {
        activity.startActivityForResult(new Intent(activity, PayUmoneyActivity.class).putExtra("params", params),
                REQUEST_CODE_PAYMENT);
    }
}
