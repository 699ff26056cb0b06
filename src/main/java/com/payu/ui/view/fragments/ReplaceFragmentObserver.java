/*
 * Reacts to two LiveData streams for a BankListFragment, and kind chooses the branch. Kind 0 sets
 * headerText. Any other kind responds to a Boolean by marking the card as saved on the fragment's
 * CardViewModel and, unless skipReplace is set, asking for the card form to be shown. The swap is
 * not done here: a FragmentRequest is posted to the view model's fragmentRequest LiveData for
 * whatever observes that stream.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.payu.ui.model.models.FragmentRequest;
import com.payu.ui.viewmodel.CardViewModel;

public final class ReplaceFragmentObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final BankListFragment fragment;

    public ReplaceFragmentObserver(BankListFragment bankListFragment, int i) {
        this.kind = i;
        this.fragment = bankListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                TextView textView = this.fragment.headerText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                BankListFragment bankListFragment = this.fragment;
                // skipReplace takes priority over the received value: cardSaved is set to TRUE and
                // no fragment request is built, even when the Boolean is false.
                if (bankListFragment.skipReplace) {
                    CardViewModel cardViewModel = bankListFragment.cardViewModel;
                    MutableLiveData<Boolean> mutableLiveData = cardViewModel != null ? cardViewModel.cardSaved : null;
                    if (mutableLiveData != null) {
                        mutableLiveData.setValue(Boolean.TRUE);
                    }
                    CardViewModel cardViewModel2 = this.fragment.cardViewModel;
                    MutableLiveData<Boolean> mutableLiveData2 = cardViewModel2 != null ? cardViewModel2.cardSaved : null;
                    if (mutableLiveData2 != null) {
                        mutableLiveData2.setValue(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                // Without skipReplace only true acts, and false leaves cardSaved and the current
                // screen unchanged. A null cardViewModel skips both the flag and the request.
                if (bool.booleanValue()) {
                    CardViewModel cardViewModel3 = bankListFragment.cardViewModel;
                    MutableLiveData<Boolean> mutableLiveData3 = cardViewModel3 != null ? cardViewModel3.cardSaved : null;
                    if (mutableLiveData3 != null) {
                        mutableLiveData3.setValue(Boolean.TRUE);
                    }
                    CardViewModel cardViewModel4 = this.fragment.cardViewModel;
                    MutableLiveData<FragmentRequest> mutableLiveData4 = cardViewModel4 != null ? cardViewModel4.fragmentRequest : null;
                    if (mutableLiveData4 != null) {
                        // The new CardFormFragment receives this fragment's initiatedFrom under
                        // the initiated_from argument key. It is requested without a back stack
                        // entry under the tag ReplacedFragment.
                        FragmentRequest fragmentRequest = new FragmentRequest();
                        String initiatedFrom = this.fragment.initiatedFrom;
                        Fragment cardFormFragment = new CardFormFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("initiated_from", initiatedFrom);
                        cardFormFragment.setArguments(bundle);
                        fragmentRequest.fragment = cardFormFragment;
                        fragmentRequest.addToBackStack = false;
                        fragmentRequest.tag = "ReplacedFragment";
                        mutableLiveData4.setValue(fragmentRequest);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
