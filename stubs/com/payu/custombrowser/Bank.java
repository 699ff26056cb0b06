// Stand-in for PayU CustomBrowser's Bank fragment (the in-payment helper), with the members the app's
// merged code uses: d_3 = bank-script URL prefix, e = host activity, h = bank-to-script map,
// i = loaded bank script, O = file helper, z_2 = help state, Q0 = script loading, y_2 = a view the
// merged code hides, x_2 = a count it resets. No PayU UI is
// shown here: the loader/help calls only update this state.
package com.payu.custombrowser;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class Bank extends Fragment {
    public static final String Version = "7.14.0";

    public String d_3 = "https://secure.payu.in/js/sdk_js/v3/";
    public Activity e;
    public JSONObject h = new JSONObject();
    public JSONObject i;
    public final com.payu.custombrowser.util.b O = new com.payu.custombrowser.util.b();
    public int z_2;
    public boolean Q0;
    public View y_2;
    public int x_2;
    public boolean loaderShown;
    public boolean helpShown;

    /** Hides the help view. */
    public void d() {
        helpShown = false;
    }

    public void s(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void onHelpUnavailable() {
        helpShown = false;
    }

    public void dismissCb() {
        loaderShown = false;
        helpShown = false;
    }

    public void dismissPayULoader() {
        loaderShown = false;
    }

    public void addEventAnalytics(String key, String value) {
        Log.d("PayUCustomBrowser", key + ": " + value);
    }
}
