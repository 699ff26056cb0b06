/*
 * Serves HeaderFragment and PaymentFragment with one observer type, and kind chooses both the
 * branch and how fragment is cast. Kind 0 shows or hides a HeaderFragment's headerContainer, and
 * kind 1 sets its headerTitle. Any other kind shows or hides a PaymentFragment's contentView.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public final class VisibilityTextObserver2 implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final Fragment fragment;

    public VisibilityTextObserver2(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // True gives VISIBLE (0) and false gives GONE (8); a null Boolean cannot be
                // unboxed, so this stream must always carry a value.
                if (((Boolean) obj).booleanValue()) {
                    View view = ((HeaderFragment) this.fragment).headerContainer;
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view2 = ((HeaderFragment) this.fragment).headerContainer;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            case 1:
                String text = (String) obj;
                TextView textView = ((HeaderFragment) this.fragment).headerTitle;
                if (textView != null) {
                    textView.setText(text);
                    return;
                }
                return;
            default:
                if (((Boolean) obj).booleanValue()) {
                    View view3 = ((PaymentFragment) this.fragment).contentView;
                    if (view3 != null) {
                        view3.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view4 = ((PaymentFragment) this.fragment).contentView;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
