/*
 * Updates a CardFormFragment's card header from LiveData, and kind chooses the branch: kind 0
 * loads a LogoInfo image into bankLogoView through ImageLoader, and any other kind puts the
 * received String into subtitleText.
 */
package com.payu.ui.view.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.payu.ui.model.models.LogoInfo;
import com.payu.ui.model.utils.ImageLoader;

public final class LogoImageObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final CardFormFragment fragment;

    public LogoImageObserver(CardFormFragment cardFormFragment, int i) {
        this.kind = i;
        this.fragment = cardFormFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LogoInfo logoInfo = (LogoInfo) obj;
                // A null LogoInfo leaves the current logo in place.
                if (logoInfo != null) {
                    CardFormFragment cardFormFragment = this.fragment;
                    FragmentActivity activity = cardFormFragment.getActivity();
                    ImageView imageView = cardFormFragment.bankLogoView;
                    // No load starts when the activity is finishing or destroyed; otherwise the
                    // request is built from url and fallbackUrl, with false and no placeholder as
                    // the remaining arguments.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    ImageLoader.loadInto(activity, imageView, null, ImageLoader.createRequest(logoInfo.url, logoInfo.fallbackUrl, activity, false, null));
                    return;
                }
                return;
            default:
                String str = (String) obj;
                TextView textView = this.fragment.subtitleText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
        }
    }
}
