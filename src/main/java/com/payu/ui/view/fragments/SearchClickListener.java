/*
 * Opens the net-banking search when clicked. It records the event through saveSearchQuery with the
 * label Search. It then sets isSearchHidden and searchOpen to false, searchExpanded and
 * showSearchClear to true, and searchMarginState to -1 on the fragment's NetBankingViewModel.
 */
package com.payu.ui.view.fragments;

import android.view.View;

import com.payu.ui.viewmodel.NetBankingViewModel;

public final class SearchClickListener implements View.OnClickListener {
    public final NetBankingFragment fragment;

    public SearchClickListener(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetBankingFragment netBankingFragment = this.fragment;
        NetBankingFragment.saveSearchQuery(netBankingFragment, "Search");
        NetBankingViewModel netBankingViewModel = netBankingFragment.viewModel;
        // A null view model skips every update, but the event is still recorded.
        if (netBankingViewModel != null) {
            netBankingViewModel.isSearchHidden.setValue(Boolean.FALSE);
            netBankingViewModel.searchOpen.setValue(Boolean.FALSE);
            netBankingViewModel.searchExpanded.setValue(Boolean.TRUE);
            netBankingViewModel.searchMarginState.setValue(-1);
            netBankingViewModel.showSearchClear.setValue(Boolean.TRUE);
        }
    }
}
