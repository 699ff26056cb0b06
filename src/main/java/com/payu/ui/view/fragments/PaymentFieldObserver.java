/*
 * Handles three LiveData streams for two fragment types, and kind chooses both the branch and how
 * fragment is cast. Kinds 0 and 1 set a PaymentFragment's backgroundView resource and titleText.
 * Any other kind drives the error line under a CardFormFragment's card field. In that branch, null
 * clears the error and any other value is shown as one, so one stream both raises and resets the
 * message.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;
import com.payu.ui.StringRes;

public final class PaymentFieldObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final Fragment fragment;

    public PaymentFieldObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer resId = (Integer) obj;
                View view = ((PaymentFragment) this.fragment).backgroundView;
                if (view != null) {
                    view.setBackgroundResource(resId.intValue());
                    return;
                }
                return;
            case 1:
                String str = (String) obj;
                TextView textView = ((PaymentFragment) this.fragment).titleText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
            default:
                // On null, errorText is reset to the payu_offer_s string and payu_color_0065ff
                // colour, then hidden as GONE; errorBackground keeps whatever background it had.
                if (obj == null) {
                    CardFormFragment cardFormFragment = (CardFormFragment) this.fragment;
                    TextView textView2 = cardFormFragment.errorText;
                    if (textView2 != null) {
                        textView2.setText(cardFormFragment.getResources().getString(StringRes.payu_offer_s));
                    }
                    View view2 = cardFormFragment.errorText;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                    TextView textView3 = cardFormFragment.errorText;
                    if (textView3 != null) {
                        textView3.setTextColor(ContextCompat.getColor(cardFormFragment.getContext(), ColorRes.payu_color_0065ff));
                        return;
                    }
                    return;
                }
                // A non-null value switches errorBackground to payu_rounded_corner_image_red,
                // shows the text and colours it payu_color_de350b. The value is cast to String, so
                // any other type throws ClassCastException.
                CardFormFragment cardFormFragment2 = (CardFormFragment) this.fragment;
                View view3 = cardFormFragment2.errorBackground;
                if (view3 != null) {
                    view3.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                }
                TextView textView4 = cardFormFragment2.errorText;
                if (textView4 != null) {
                    textView4.setText((String) obj);
                }
                View view4 = cardFormFragment2.errorText;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                TextView textView5 = cardFormFragment2.errorText;
                if (textView5 != null) {
                    textView5.setTextColor(ContextCompat.getColor(cardFormFragment2.getContext(), ColorRes.payu_color_de350b));
                    return;
                }
                return;
        }
    }
}
