/*
 * Dispatches LiveData values to either a card form fragment or the checkout activity, with type
 * choosing both the owner's class and the action. Type 0 sets a non-empty title, type 1 highlights
 * a form field when true, and any other type sets the toolbar title.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;
import com.payu.ui.view.activities.CheckoutActivity;

public final class CheckoutFieldObserver implements Observer {
    public final int type;
    /**
     * Kept as Object because it holds a CardFormFragment for types 0 and 1 but a CheckoutActivity
     * for every other type.
     */
    public final Object owner;

    public CheckoutFieldObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                String str = (String) obj;
                if (str != null && str.length() != 0) {
                    TextView textView = ((CardFormFragment) owner).titleText;
                    if (textView != null) {
                        textView.setText(str);
                    }
                }
                return;
            case 1:
                // False leaves the field as it is; this branch only applies the highlighted
                // background and dark text colour and never removes them.
                if (((Boolean) obj).booleanValue()) {
                    CardFormFragment cardFormFragment = (CardFormFragment) owner;
                    View view = cardFormFragment.fieldContainer;
                    if (view != null) {
                        view.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext_highlighted);
                    }
                    // The colour lookup needs a context, so the text colour is skipped while the
                    // fragment is detached, though the background change above still applies.
                    if (cardFormFragment.getContext() != null) {
                        TextView textView2 = cardFormFragment.fieldValue;
                        if (textView2 != null) {
                            textView2.setTextColor(ContextCompat.getColor(cardFormFragment.getContext(), ColorRes.payu_color_0d1b2e));
                        }
                    }
                }
                return;
            default:
                String str2 = (String) obj;
                TextView textView3 = ((CheckoutActivity) owner).toolbarTitle;
                if (textView3 != null) {
                    textView3.setText(str2);
                }
                return;
        }
    }
}
