/*
 * A Runnable that calls toggleView(true, ...) on the owner's browser fragment with the proceed
 * button id, so it can be posted to run later.
 */
package com.paytm.pgsdk.easypay.actions;

import com.paytm.pgsdk.R;

public final class EasypayProceedTask implements Runnable {
    public final ProceedHelper owner;

    public EasypayProceedTask(ProceedHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.browserFragment.toggleView(true, R.id.buttonProceed);
    }
}
