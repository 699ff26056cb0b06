/*
 * Clears the net-banking search when clicked. It records the event through
 * NetBankingFragment.saveSearchQuery with the label Search Cleared. It then empties searchQuery,
 * raises searchCleared and sets searchOpen to false on the fragment's view model.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.NetBankingViewModel;

public final class SearchClearClickListener implements View.OnClickListener {
    public final NetBankingFragment fragment;

    public SearchClearClickListener(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetBankingFragment netBankingFragment = this.fragment;
        NetBankingFragment.saveSearchQuery(netBankingFragment, "Search Cleared");
        NetBankingViewModel netBankingViewModel = netBankingFragment.viewModel;
        // With no view model the event is still recorded, but no search state changes.
        if (netBankingViewModel != null) {
            netBankingViewModel.searchQuery.setValue("");
            netBankingViewModel.searchCleared.setValue(Boolean.TRUE);
            netBankingViewModel.searchOpen.setValue(Boolean.FALSE);
        }
    }
}
