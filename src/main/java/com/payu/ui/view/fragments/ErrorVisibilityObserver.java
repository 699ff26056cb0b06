/*
 * Maps LiveData values onto card form and checkout activity views, with type choosing both the
 * owner's class and the action. Type 0 stores a loading flag and shows or hides a progress view,
 * type 1 recolours a label, type 2 shows or hides a hint, and any other type expands or collapses
 * the activity's app bar. Each boolean branch and the hint branch act on both states.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.payu.ui.view.activities.CheckoutActivity;

public final class ErrorVisibilityObserver implements Observer {
    public final int type;
    /**
     * A CardFormFragment for types 0 to 2 and a CheckoutActivity for every other type.
     */
    public final Object owner;

    public ErrorVisibilityObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                CardFormFragment cardFormFragment = (CardFormFragment) owner;
                // The flag is stored on the fragment as well as applied to the view, so the latest
                // loading state stays readable from the fragment after this call.
                cardFormFragment.loadingState = (Boolean) obj;
                if (cardFormFragment.loadingState.booleanValue()) {
                    View view = cardFormFragment.progressView;
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view2 = cardFormFragment.progressView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                CardFormFragment cardFormFragment2 = (CardFormFragment) owner;
                TextView textView = cardFormFragment2.labelText;
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(cardFormFragment2.getContext(), num.intValue()));
                    return;
                }
                return;
            case 2:
                String str = (String) obj;
                // Null or empty text hides the hint container with GONE; non-empty text makes it
                // VISIBLE and then sets the text.
                if (str != null && str.length() != 0) {
                    CardFormFragment cardFormFragment3 = (CardFormFragment) owner;
                    View view3 = cardFormFragment3.hintContainer;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                    TextView textView2 = cardFormFragment3.hintText;
                    if (textView2 != null) {
                        textView2.setText(str);
                        return;
                    }
                    return;
                }
                View view4 = ((CardFormFragment) owner).hintContainer;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                }
                return;
            default:
                CheckoutActivity checkoutActivity = (CheckoutActivity) owner;
                // Expands the app bar on true and collapses it on false; a missing app bar view
                // makes either case a no-op.
                if (((Boolean) obj).booleanValue()) {
                    AppBarLayout appBarLayout = checkoutActivity.appBarLayout;
                    if (appBarLayout != null) {
                        appBarLayout.setExpanded(true);
                        return;
                    }
                    return;
                }
                AppBarLayout appBarLayout2 = checkoutActivity.appBarLayout;
                if (appBarLayout2 != null) {
                    appBarLayout2.setExpanded(false);
                    return;
                }
                return;
        }
    }
}
