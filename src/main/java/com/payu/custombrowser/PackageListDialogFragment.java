/*
 * Passes a merchant hash for VPA verification to the object a BrowserWrapper resolves as its
 * target, after giving the wrapper any callback held in the shared configuration singleton.
 */
package com.payu.custombrowser;

import com.payu.custombrowser.bean.BrowserConfigBean;
import com.payu.custombrowser.util.LogUtil;
import com.payu.custombrowser.wrapper.BrowserWrapper;

import java.lang.reflect.Method;

@SuppressWarnings("ALL")
public class PackageListDialogFragment {


    public void verifyVpa(String Merchant_Hash) {
        BrowserWrapper browserWrapper = new BrowserWrapper();

        try {
            LogUtil.log("Class Name: " + BrowserWrapper.class.getCanonicalName() + "verifyVpa called with Hash" + Merchant_Hash);

            BrowserConfigBean Instance = BrowserConfigBean.SINGLETON;
            // The callback is copied only when one is set, so a missing callback leaves the
            // wrapper's own value in place.
            if (Instance.getPayuCustomBrowserCallback() != null) {
                browserWrapper.payuCallback = Instance.getPayuCustomBrowserCallback();
            }
            // init must run before the reflective lookup, because calling getClass on a null
            // target would throw.
            if (browserWrapper.target == null) {
                browserWrapper.init();
            }

            // The target is resolved at runtime, so verifyVpa is invoked reflectively
            Method method = browserWrapper.target.getClass().getMethod("verifyVpa", String.class);


            method.invoke(browserWrapper.target, Merchant_Hash);

        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so callers get no failure signal; when the
            // target's own verifyVpa throws, invoke wraps that error, and the cause line logs it.
            LogUtil.log("Class Name: " + BrowserWrapper.class.getCanonicalName() + "Exception make payment " + e.getMessage());
            LogUtil.log("Class Name: " + BrowserWrapper.class.getCanonicalName() + "Cause make payment " + e.getCause());
            e.printStackTrace();
        }


    }


}
