/*
 * Applies integer LiveData values to a card form fragment: type 0 caps the input field's length,
 * and any other type sets a counter background from a resource id.
 */
package com.payu.ui.view.fragments;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class InputLengthObserver implements Observer {
    public final int type;
    public final CardFormFragment fragment;

    public InputLengthObserver(CardFormFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        CardFormFragment cardFormFragment = this.fragment;
        switch (type) {
            case 0:
                Integer num = (Integer) obj;
                TextView textView = cardFormFragment.inputField;
                if (textView != null) {
                    // Replaces any existing filters with a single LengthFilter, so a value of 4
                    // stops typing or pasting beyond four characters.
                    textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num.intValue())});
                    return;
                }
                return;
            default:
                Integer num2 = (Integer) obj;
                View view = cardFormFragment.counterBackground;
                if (view != null) {
                    // The Integer is a drawable resource id, not a colour value.
                    view.setBackgroundResource(num2.intValue());
                    return;
                }
                return;
        }
    }
}
