/*
 * Styles a card form's input and installment-selection views from LiveData, with type choosing the
 * reaction. Type 0 shows a validation error string or clears it on null, type 1 locks or unlocks
 * the installment selector, and any other type swaps between a logo view and the number field.
 * Locked states dim views to half opacity and unlocked states restore full opacity.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;
import com.payu.ui.StringRes;

public final class InstallmentObserver implements Observer {
    public final int type;
    /**
     * All three branches act on this same fragment's views.
     */
    public final CardFormFragment fragment;

    public InstallmentObserver(CardFormFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        CardFormFragment cardFormFragment = this.fragment;
        switch (type) {
            case 0:
                String str = (String) obj;
                // Null means no error: the normal border comes back and the message view is hidden
                // with GONE. Any non-null string, even an empty one, switches to the red border
                // and shows that string.
                if (str == null) {
                    View view = cardFormFragment.inputBackground;
                    if (view != null) {
                        view.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view2 = cardFormFragment.errorView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        return;
                    }
                    return;
                }
                View view3 = cardFormFragment.inputBackground;
                if (view3 != null) {
                    view3.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                }
                View view4 = cardFormFragment.errorView;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                TextView textView = cardFormFragment.errorView;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                TextView textView2 = cardFormFragment.fieldValue;
                if (textView2 != null) {
                    // True means locked: both the value text and its container are disabled, so
                    // neither reacts to clicks.
                    textView2.setEnabled(!bool.booleanValue());
                }
                View view5 = cardFormFragment.fieldContainer;
                if (view5 != null) {
                    view5.setEnabled(!bool.booleanValue());
                }
                // Locking also resets the shown value to the select-installment prompt, restores
                // the normal border and hides the divider, so any earlier choice is no longer
                // displayed.
                if (bool.booleanValue()) {
                    View view6 = cardFormFragment.separatorView;
                    if (view6 != null) {
                        view6.setAlpha(0.5f);
                    }
                    View view7 = cardFormFragment.fieldContainer;
                    if (view7 != null) {
                        view7.setAlpha(0.5f);
                    }
                    View view8 = cardFormFragment.fieldValue;
                    if (view8 != null) {
                        view8.setAlpha(0.5f);
                    }
                    TextView textView3 = cardFormFragment.fieldValue;
                    if (textView3 != null) {
                        Context context = cardFormFragment.getContext();
                        // The prompt text comes from the fragment's context; with no context
                        // attached the field gets null text.
                        textView3.setText(context != null ? context.getString(StringRes.payu_select_installment) : null);
                    }
                    View view9 = cardFormFragment.fieldContainer;
                    if (view9 != null) {
                        view9.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view10 = cardFormFragment.dividerView;
                    if (view10 != null) {
                        view10.setVisibility(8);
                        return;
                    }
                    return;
                }
                // Unlocking restores full opacity but keeps the current text; the colour change
                // below applies only when that text still matches the prompt check.
                View view11 = cardFormFragment.separatorView;
                if (view11 != null) {
                    view11.setAlpha(1.0f);
                }
                View view12 = cardFormFragment.fieldContainer;
                if (view12 != null) {
                    view12.setAlpha(1.0f);
                }
                View view13 = cardFormFragment.fieldValue;
                if (view13 != null) {
                    view13.setAlpha(1.0f);
                }
                if (cardFormFragment.getContext() != null) {
                    TextView textView4 = cardFormFragment.fieldValue;
                    CharSequence text = textView4 != null ? textView4.getText() : null;
                    if (text != null) {
                        Context context2 = cardFormFragment.getContext();
                        // The muted 8f9dbd colour is set only when r.m returns true for the
                        // current text and the prompt string; the whole step is skipped without a
                        // context, since both the string and colour lookups need one.
                        if (kotlin.text.r.m(text, String.valueOf(context2 != null ? context2.getString(StringRes.payu_select_installment) : null), false)) {
                            TextView textView5 = cardFormFragment.fieldValue;
                            if (textView5 != null) {
                                textView5.setTextColor(ContextCompat.getColor(cardFormFragment.getContext(), ColorRes.color_8f9dbd));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // True shows the logo and hides both the number field and the helper view; false
                // hides the logo and shows the number field but leaves the helper view's
                // visibility unchanged.
                if (((Boolean) obj).booleanValue()) {
                    View view14 = cardFormFragment.logoView;
                    if (view14 != null) {
                        view14.setVisibility(0);
                    }
                    View view15 = cardFormFragment.numberField;
                    if (view15 != null) {
                        view15.setVisibility(8);
                    }
                    ImageView imageView = cardFormFragment.helperView;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                        return;
                    }
                    return;
                }
                View view16 = cardFormFragment.logoView;
                if (view16 != null) {
                    view16.setVisibility(8);
                }
                View view17 = cardFormFragment.numberField;
                if (view17 != null) {
                    view17.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
