/*
 * Drives a NetBankingFragment's searchEditText from LiveData, and kind chooses the branch: kind 0
 * requests focus on it when a true Boolean arrives, and any other kind replaces its text with the
 * received String.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class FocusTextObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final NetBankingFragment fragment;

    public FocusTextObserver(NetBankingFragment netBankingFragment, int i) {
        this.kind = i;
        this.fragment = netBankingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // A false value does nothing, because this observer only requests focus and never
                // clears it.
                if (((Boolean) obj).booleanValue()) {
                    View view = this.fragment.searchEditText;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            default:
                String str = (String) obj;
                TextView textView = this.fragment.searchEditText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
        }
    }
}
