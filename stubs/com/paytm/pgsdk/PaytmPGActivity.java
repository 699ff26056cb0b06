// Stand-in for Paytm PG SDK's payment screen: no gateway runs here, so it closes as cancelled and
// ends the service session; a callback registered in the older build's holder (f.m.a.n_2) hears the
// cancel as when the user backs out of the page.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import f.m.a.b_2;
import f.m.a.c_2;
import f.m.a.n_2;

public class PaytmPGActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.a().d();
        b_2.a().d();
        Object callback = n_2.a().b;
        n_2.a().b = null;
        // The SDK's screen opens the payment page in a web view instead.
        setResult(RESULT_CANCELED);
        finish();
        if (callback instanceof c_2) {
            ((c_2) callback).onBackPressedCancelTransaction();
        }
    }
}
