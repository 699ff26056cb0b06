// Stand-in for PayU CustomBrowser's follow-up after a bank script is loaded (R8 name r): marks the
// script as ready on the bank fragment.
package com.payu.custombrowser;

public final class r implements Runnable {
    public final Bank a;

    public r(Bank bank) {
        this.a = bank;
    }

    @Override
    public void run() {
        a.Q0 = false;
    }
}
