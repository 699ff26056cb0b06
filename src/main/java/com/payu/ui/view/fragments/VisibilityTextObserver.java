/*
 * Binds LiveData to a header fragment: type 0 shows the header view on true and hides it with GONE
 * on false, and any other type sets the title text.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class VisibilityTextObserver implements Observer {
    public final int type;
    public final HeaderFragment fragment;

    public VisibilityTextObserver(HeaderFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        HeaderFragment headerFragment = this.fragment;
        switch (type) {
            case 0:
                // Both states are handled, so the header follows the latest value rather than
                // staying visible after a later false.
                if (((Boolean) obj).booleanValue()) {
                    View view = headerFragment.headerView;
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view2 = headerFragment.headerView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            default:
                String str = (String) obj;
                TextView textView = headerFragment.titleText;
                if (textView != null) {
                    // Null text is passed through as is, which TextView shows as empty.
                    textView.setText(str);
                    return;
                }
                return;
        }
    }
}
