/*
 * Applies LiveData values to a payment fragment: type 0 sets a background from a drawable resource
 * id, and any other type shows a subtitle string.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class BackgroundTextObserver implements Observer {
    public final int type;
    public final PaymentFragment fragment;

    public BackgroundTextObserver(PaymentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        PaymentFragment paymentFragment = this.fragment;
        switch (type) {
            case 0:
                Integer num = (Integer) obj;
                View view = paymentFragment.backgroundView;
                if (view != null) {
                    // The Integer is used as a resource id, not as a colour value.
                    view.setBackgroundResource(num.intValue());
                    return;
                }
                return;
            default:
                String str = (String) obj;
                // Null or empty strings leave the subtitle and its visibility untouched; a
                // non-empty string makes the container VISIBLE before the text is set, so this
                // branch only ever shows the subtitle.
                if (str != null && str.length() != 0) {
                    View view2 = paymentFragment.subtitleContainer;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                    TextView textView = paymentFragment.subtitleText;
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
