// Stand-in for Play Billing's ProxyBillingActivity: with no Play Store to show the purchase screen, it
// closes at once as cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finishes at once with RESULT_CANCELED, showing nothing.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
