// Stand-in for PayU CustomBrowser's merchant callback: the object that receives verifyVpa.
package com.payu.custombrowser;

public class PayUCustomBrowserCallback {
    public void verifyVpa(String merchantHash) {
    }
}
