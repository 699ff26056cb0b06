/*
 * Drives a card form's number field and the checkout activity from LiveData, with type choosing
 * the owner's class and the reaction. Type 0 disables or enables the number field and dims or
 * restores related views, type 1 applies a maximum length and trims text that already reaches it,
 * and any other type shows a ResultMessage as an alert through ImageLoader.showAlert on the
 * activity.
 */
package com.payu.ui.view.fragments;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.payu.ui.DrawableRes;
import com.payu.ui.model.models.ResultMessage;
import com.payu.ui.model.utils.ImageLoader;
import com.payu.ui.view.activities.CheckoutActivity;

public final class InputStateObserver implements Observer {
    public final int type;
    /**
     * A CardFormFragment for types 0 and 1, a CheckoutActivity for every other type.
     */
    public final Object owner;

    public InputStateObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                Boolean bool = (Boolean) obj;
                CardFormFragment cardFormFragment = (CardFormFragment) owner;
                View view = cardFormFragment.numberField;
                if (view != null) {
                    // True means disabled, so the field's enabled state is the inverse of the
                    // value.
                    view.setEnabled(!bool.booleanValue());
                }
                // Disabling resets the visual state as well as the input: the typed number is
                // replaced with null text, so a later enable starts from an empty field.
                if (bool.booleanValue()) {
                    View view2 = cardFormFragment.borderView;
                    if (view2 != null) {
                        view2.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view3 = cardFormFragment.labelText;
                    if (view3 != null) {
                        view3.setVisibility(8);
                    }
                    View view4 = cardFormFragment.numberField;
                    if (view4 != null) {
                        view4.setAlpha(0.5f);
                    }
                    View view5 = cardFormFragment.helperView;
                    if (view5 != null) {
                        view5.setAlpha(0.5f);
                    }
                    View view6 = cardFormFragment.accessoryView;
                    if (view6 != null) {
                        view6.setAlpha(0.5f);
                    }
                    TextView textView = cardFormFragment.numberField;
                    if (textView != null) {
                        textView.setText((CharSequence) null);
                        return;
                    }
                    return;
                }
                // Enabling returns the three dimmed views to full opacity; the border, label and
                // text are left as they are.
                View view7 = cardFormFragment.numberField;
                if (view7 != null) {
                    view7.setAlpha(1.0f);
                }
                View view8 = cardFormFragment.accessoryView;
                if (view8 != null) {
                    view8.setAlpha(1.0f);
                }
                View view9 = cardFormFragment.helperView;
                if (view9 != null) {
                    view9.setAlpha(1.0f);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                CardFormFragment cardFormFragment2 = (CardFormFragment) owner;
                TextView textView2 = cardFormFragment2.numberField;
                if (textView2 != null) {
                    // The filter limits further input; the steps below separately shorten text
                    // that is already at or over the limit.
                    textView2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num.intValue())});
                }
                // Only a positive limit leads to trimming; zero or less leaves the text alone.
                if (num.intValue() > 0) {
                    AppCompatEditText appCompatEditText = cardFormFragment2.numberField;
                    CharSequence text;
                    Integer currentLength;
                    if (appCompatEditText == null || (text = appCompatEditText.getText()) == null) {
                        currentLength = null;
                    } else {
                        currentLength = Integer.valueOf(text.length());
                    }
                    // Text at or over the limit is cut to its first num characters and the cursor
                    // moved to the end; for example, a limit of 16 with 19 digits typed keeps the
                    // first 16 with the cursor at 16. Text exactly at the limit is rewritten
                    // unchanged, which still moves the cursor to the end.
                    if (currentLength.intValue() >= num.intValue()) {
                        AppCompatEditText appCompatEditText2 = cardFormFragment2.numberField;
                        Editable text2;
                        String str;
                        if (appCompatEditText2 == null || (text2 = appCompatEditText2.getText()) == null) {
                            str = null;
                        } else {
                            str = text2.toString();
                        }
                        TextView textView3 = cardFormFragment2.numberField;
                        if (textView3 != null) {
                            textView3.setText(str != null ? str.substring(0, num.intValue()) : null);
                        }
                        EditText editText = cardFormFragment2.numberField;
                        if (editText != null) {
                            editText.setSelection(num.intValue());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ResultMessage resultMessage = (ResultMessage) obj;
                if (resultMessage != null) {
                    // Only a non-null ResultMessage triggers the alert, so posting null shows
                    // nothing.
                    ImageLoader.showAlert(resultMessage.title, resultMessage.message, (CheckoutActivity) owner);
                    return;
                }
                return;
        }
    }
}
