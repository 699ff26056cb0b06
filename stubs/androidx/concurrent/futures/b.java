// Stand-in for a helper that R8 outlined into androidx.concurrent.futures in the app's build (no library
// holds it): d = report an exception's message to the PayU bank's event analytics under a prefix.
package androidx.concurrent.futures;

import com.payu.custombrowser.Bank;

public final class b {
    public static void d(Exception e, StringBuilder prefix, Bank bank, String key) {
        prefix.append(e.getMessage());
        bank.addEventAnalytics(key, prefix.toString());
    }
}
