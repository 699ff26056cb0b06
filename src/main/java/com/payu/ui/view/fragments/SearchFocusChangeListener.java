/*
 * Reacts when the net-banking search field loses focus and ignores focus gain. Through the
 * fragment's NetBankingViewModel it either reports that text is left in the field or sets the
 * flags for an empty search.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.payu.ui.viewmodel.NetBankingViewModel;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final NetBankingFragment fragment;

    public SearchFocusChangeListener(NetBankingFragment netBankingFragment) {
        this.fragment = netBankingFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            return;
        }
        NetBankingViewModel netBankingViewModel = this.fragment.viewModel;
        if (netBankingViewModel != null) {
            EditText editText = this.fragment.searchEditText;
            // When searchEditText is null, String.valueOf gives the four-character text "null", so
            // this branch also runs; when the field has text, only searchHasText is set to TRUE.
            if (String.valueOf(editText != null ? editText.getText() : null).length() > 0) {
                netBankingViewModel.searchHasText.setValue(Boolean.TRUE);
                return;
            }
            // An empty field sets isSearchHidden, isAllBanksShown and isShowOtherOptions to TRUE
            // and searchMarginState to -2.
            MutableLiveData<Boolean> isSearchHidden = netBankingViewModel.isSearchHidden;
            Boolean bool = Boolean.TRUE;
            isSearchHidden.setValue(bool);
            netBankingViewModel.searchMarginState.setValue(-2);
            netBankingViewModel.isAllBanksShown.setValue(bool);
            netBankingViewModel.isShowOtherOptions.setValue(bool);
        }
    }
}
