/*
 * Handles LiveData signals for three fragment kinds, with type choosing the cast: type 0 clears
 * the selected row of a net-banking bank list, type 1 empties a card form's clearable field, and
 * any other type sets a payment fragment's title.
 */
package com.payu.ui.view.fragments;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.BankListAdapter;

public final class EditTextClearObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    public EditTextClearObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        Fragment fragment = this.fragment;
        switch (type) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    BankListAdapter bankListAdapter = ((NetBankingFragment) fragment).adapter;
                    if (bankListAdapter != null) {
                        // The old position must be read before selectedPosition becomes -1, so
                        // notifyItemChanged redraws just the row that lost its highlight instead
                        // of the whole list.
                        int previousPosition = bankListAdapter.selectedPosition;
                        bankListAdapter.selectedPosition = -1;
                        bankListAdapter.notifyItemChanged(previousPosition);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    EditText editText = ((CardFormFragment) fragment).clearableField;
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            // Empties the existing Editable in place rather than setting new text;
                            // a null Editable is skipped.
                            text.clear();
                        }
                    }
                    return;
                }
                return;
            default:
                String str = (String) obj;
                TextView textView = ((PaymentFragment) fragment).titleText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
        }
    }
}
