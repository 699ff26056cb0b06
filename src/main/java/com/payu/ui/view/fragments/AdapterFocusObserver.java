/*
 * Routes one LiveData value to one of three fragment kinds, with the int type fixed at
 * construction choosing both the fragment's class and the reaction. Type 0 focuses a card form's
 * input field when true, type 1 refreshes a header when true, and any other type rebuilds a
 * net-banking fragment's option adapter from a list.
 */
package com.payu.ui.view.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.payu.ui.model.adapters.OptionAdapter;

import java.util.ArrayList;

public final class AdapterFocusObserver implements Observer {
    /**
     * Selects the switch branch and must match the runtime class of fragment, since each branch
     * casts fragment to the class that branch expects.
     */
    public final int type;
    public final Fragment fragment;

    public AdapterFocusObserver(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        Fragment fragment = this.fragment;
        switch (type) {
            case 0:
                // Only true acts here; false leaves focus where it is.
                if (((Boolean) obj).booleanValue()) {
                    ((CardFormFragment) fragment).inputField.requestFocus();
                    return;
                }
                return;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    ((HeaderFragment) fragment).refreshView();
                    return;
                }
                return;
            default:
                // A null list keeps the current adapter; a non-null list always replaces
                // quickOptionsAdapter on the fragment, but it is attached to the recycler only if
                // that view exists.
                ArrayList arrayList = (ArrayList) obj;
                if (arrayList != null) {
                    NetBankingFragment netBankingFragment = (NetBankingFragment) fragment;
                    netBankingFragment.quickOptionsAdapter = new OptionAdapter(netBankingFragment.getActivity(), netBankingFragment, arrayList);
                    RecyclerView recyclerView = netBankingFragment.allBanksRecycler;
                    if (recyclerView != null) {
                        recyclerView.setAdapter(netBankingFragment.quickOptionsAdapter);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
