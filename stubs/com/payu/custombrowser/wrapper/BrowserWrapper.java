// Stand-in for PayU CustomBrowser's BrowserWrapper: target = the object calls are forwarded to,
// set by init() to the merchant callback.
package com.payu.custombrowser.wrapper;

import com.payu.custombrowser.PayUCustomBrowserCallback;

public final class BrowserWrapper {
    public PayUCustomBrowserCallback payuCallback;
    public Object target;

    public void init() {
        target = payuCallback;
    }
}
