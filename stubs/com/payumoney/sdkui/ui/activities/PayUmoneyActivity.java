// Stand-in for PayUmoney SDK's payment screen: no gateway runs here, so it closes as cancelled, as when
// the user backs out of the page.
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.os.Bundle;

public class PayUmoneyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
