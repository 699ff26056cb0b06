/*
 * Runs one of two click actions by mode. Mode 0 forwards to
 * YourOrdersActivity.onOrdersButtonClick(). Any other mode runs a fixed sequence of calls on a
 * PayU custom browser Bank.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.payu.custombrowser.Bank;

public final class OrderBankClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public OrderBankClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                YourOrdersActivity activity = (YourOrdersActivity) target;
                activity.onOrdersButtonClick();
                break;
            default: {
                Bank bank = (Bank) target;
                String TAG = Bank.Version;
                // Order of steps: d(), then z_2 is set to 1, then onHelpUnavailable() and
                // dismissCb(), and last s() with the clicked view.
                bank.d();
                bank.z_2 = 1;
                bank.onHelpUnavailable();
                bank.dismissCb();
                bank.s(view);
                break;
            }
        }
    }
}
