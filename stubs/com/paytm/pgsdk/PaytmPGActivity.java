// Stand-in for Paytm PG SDK's payment screen: no gateway runs here, so it closes as cancelled and
// ends the service session.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

public class PaytmPGActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.a().d();
        setResult(RESULT_CANCELED);
        finish();
    }
}
