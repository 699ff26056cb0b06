// Stand-in for PayU CustomBrowser's BrowserConfigBean singleton: the registered merchant callback.
package com.payu.custombrowser.bean;

import com.payu.custombrowser.PayUCustomBrowserCallback;

public enum BrowserConfigBean {
    SINGLETON;

    private PayUCustomBrowserCallback payuCustomBrowserCallback;

    public PayUCustomBrowserCallback getPayuCustomBrowserCallback() {
        return payuCustomBrowserCallback;
    }

    public void setPayuCustomBrowserCallback(PayUCustomBrowserCallback callback) {
        this.payuCustomBrowserCallback = callback;
    }
}
