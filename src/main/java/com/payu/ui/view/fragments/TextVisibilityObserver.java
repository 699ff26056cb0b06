/*
 * Puts LiveData strings into a NetBankingFragment's text views, and kind chooses the branch: kind
 * 0 sets allBanksTitle, and any other kind shows siSummaryTitleLayout and writes the string into
 * siSummaryTitle.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class TextVisibilityObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final NetBankingFragment fragment;

    public TextVisibilityObserver(NetBankingFragment netBankingFragment, int i) {
        this.kind = i;
        this.fragment = netBankingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                String text = (String) obj;
                TextView textView = this.fragment.allBanksTitle;
                if (textView != null) {
                    textView.setText(text);
                    return;
                }
                return;
            default:
                String str = (String) obj;
                // A null or empty string is ignored and the layout keeps its current state; this
                // branch never hides siSummaryTitleLayout again.
                if (str == null || str.length() == 0) {
                    return;
                }
                View view = this.fragment.siSummaryTitleLayout;
                if (view != null) {
                    view.setVisibility(0);
                }
                TextView textView2 = this.fragment.siSummaryTitle;
                if (textView2 != null) {
                    textView2.setText(str);
                    return;
                }
                return;
        }
    }
}
