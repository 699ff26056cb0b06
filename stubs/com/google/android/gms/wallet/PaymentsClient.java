// Stand-in for play-services-wallet's PaymentsClient (not served): Google Pay is not rebuilt; the
// client only remembers its activity and options.
package com.google.android.gms.wallet;

import android.app.Activity;

/**
 * Offers no isReadyToPay or loadPaymentData, which the library's client has.
 */
public class PaymentsClient {
    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }
}
