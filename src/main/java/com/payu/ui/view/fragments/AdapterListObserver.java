/*
 * Pushes LiveData updates into a bank list fragment: type 0 shows a string as the title, and any
 * other type swaps the list adapter's items and redraws the list.
 */
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.payu.ui.model.adapters.ListItemAdapter;

import java.util.ArrayList;

public final class AdapterListObserver implements Observer {
    /**
     * 0 expects a String value; every other type expects an ArrayList of items.
     */
    public final int type;
    public final BankListFragment fragment;

    public AdapterListObserver(BankListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        BankListFragment bankListFragment = this.fragment;
        switch (type) {
            case 0:
                String str = (String) obj;
                TextView textView = bankListFragment.titleText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
            default:
                ArrayList arrayList = (ArrayList) obj;
                // The list is updated only while the fragment has both a root view and a context,
                // so values that arrive before the view exists or after detaching are dropped;
                // notifyDataSetChanged redraws every row because the whole item list is replaced.
                if (bankListFragment.rootView != null && bankListFragment.getContext() != null) {
                    ListItemAdapter listItemAdapter = bankListFragment.listAdapter;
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
        }
    }
}
