/*
 * Reacts to two LiveData values for a BankListFragment, and kind chooses the branch. Kind 0 takes
 * a list and pushes it into the fragment's list adapter. Any other kind takes a Boolean and
 * dismisses the object held in bottomSheet when the value is true.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.ListItemAdapter;

import java.util.ArrayList;

public final class AdapterListObserver2 implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final BankListFragment fragment;

    public AdapterListObserver2(BankListFragment bankListFragment, int i) {
        this.kind = i;
        this.fragment = bankListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // The list is applied only while the fragment has a context and initiatedFrom
                // equals one fixed string; otherwise the update is dropped, not kept for later.
                if (this.fragment.getContext() != null && this.fragment.initiatedFrom.equals("Sodexo")) {
                    ListItemAdapter listItemAdapter = this.fragment.listAdapter;
                    if (listItemAdapter != null) {
                        listItemAdapter.items = arrayList;
                    }
                    if (listItemAdapter != null) {
                        listItemAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (((Boolean) obj).booleanValue()) {
                    com.google.android.material.bottomsheet.i bottomSheet = this.fragment.bottomSheet;
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
