/*
 * Updates a BankListFragment's empty-state and error views from LiveData, and kind chooses the
 * branch. Kind 0 switches emptyStateView between VISIBLE and GONE from a Boolean. Any other kind
 * shows errorLayout and puts the received string into errorMessage.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class ErrorVisibilityObserver2 implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final BankListFragment fragment;

    public ErrorVisibilityObserver2(BankListFragment bankListFragment, int i) {
        this.kind = i;
        this.fragment = bankListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    View view = this.fragment.emptyStateView;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                } else {
                    View view2 = this.fragment.emptyStateView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                }
                return;
            default:
                String str = (String) obj;
                // A null or empty string, or a fragment with suppressErrors set, leaves the error
                // views untouched; this branch never hides errorLayout, so a later empty value
                // does not clear an earlier message.
                if (!(str == null || str.length() == 0) && !this.fragment.suppressErrors) {
                    View view3 = this.fragment.errorLayout;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                    TextView textView = this.fragment.errorMessage;
                    if (textView != null) {
                        textView.setText(str);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
