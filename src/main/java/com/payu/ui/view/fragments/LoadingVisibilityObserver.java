/*
 * Reacts to LiveData on a net-banking fragment: type 0 ignores the value and calls
 * adjustSearchCloseMargin on every change, and any other type hides the search layout when true
 * and shows it when false.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class LoadingVisibilityObserver implements Observer {
    public final int type;
    public final NetBankingFragment fragment;

    public LoadingVisibilityObserver(NetBankingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        NetBankingFragment netBankingFragment = this.fragment;
        switch (type) {
            case 0:
                // The value is not read, so any emission, null included, only triggers
                // adjustSearchCloseMargin.
                netBankingFragment.adjustSearchCloseMargin();
                return;
            default:
                if (((Boolean) obj).booleanValue()) {
                    View view = netBankingFragment.searchViewLayout;
                    if (view != null) {
                        view.setVisibility(8);
                        return;
                    }
                    return;
                }
                View view2 = netBankingFragment.searchViewLayout;
                if (view2 != null) {
                    view2.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
