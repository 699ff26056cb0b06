// Stand-in for PayU CustomBrowser's LogUtil: a debug log line.
package com.payu.custombrowser.util;

import android.util.Log;

public final class LogUtil {
    public static void log(String message) {
        Log.d("PayUCustomBrowser", message);
    }
}
