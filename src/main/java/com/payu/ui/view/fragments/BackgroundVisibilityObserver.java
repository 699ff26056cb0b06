/*
 * Applies LiveData changes to a PaymentFragment's overlay views, and kind chooses the branch. Kind
 * 0 sets overlayBackgroundView's background from a drawable resource id, and any other kind shows
 * or hides overlayView from a Boolean. Each branch does nothing when its view is null.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.lifecycle.Observer;

public final class BackgroundVisibilityObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final PaymentFragment fragment;

    public BackgroundVisibilityObserver(PaymentFragment paymentFragment, int i) {
        this.kind = i;
        this.fragment = paymentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer resId = (Integer) obj;
                View view = this.fragment.overlayBackgroundView;
                if (view != null) {
                    view.setBackgroundResource(resId.intValue());
                    return;
                }
                return;
            default:
                // True maps to VISIBLE (0) and false to GONE (8) rather than INVISIBLE, so the
                // hidden overlay takes no layout space.
                if (((Boolean) obj).booleanValue()) {
                    View view2 = this.fragment.overlayView;
                    if (view2 != null) {
                        view2.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view3 = this.fragment.overlayView;
                if (view3 != null) {
                    view3.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
