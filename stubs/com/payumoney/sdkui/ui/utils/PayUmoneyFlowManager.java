// Stand-in for PayUmoney's PayUmoneyFlowManager: the request code and result extra of its payment screen.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;

import java.util.HashMap;

public final class PayUmoneyFlowManager {
    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    /** The gateway's payment screen is not rebuilt: nothing opens and no payment is made. */
    public static void startPayUMoneyFlow(Activity activity, HashMap<String, String> params) {
    }
}
