/*
 * Updates a CardFormFragment's input field from three LiveData streams, and kind chooses the
 * branch. Kind 0 switches the input between its normal and error states from an error string. Kind
 * 1 loads the issuer logo into issuerLogoView through ImageLoader, and any other kind sets
 * hintText. Each view is null-checked on its own, so a missing view does not stop updates to the
 * others.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.payu.ui.DrawableRes;
import com.payu.ui.model.models.LogoInfo;
import com.payu.ui.model.utils.ImageLoader;

public final class ImageErrorObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final CardFormFragment fragment;

    public ImageErrorObserver(CardFormFragment cardFormFragment, int i) {
        this.kind = i;
        this.fragment = cardFormFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Null means no error: the input gets payu_rounded_corner_image_for_edittext and
                // the message is hidden as GONE. Any non-null string, even an empty one, selects
                // the error state.
                if (str == null) {
                    View view = this.fragment.inputBackground;
                    if (view != null) {
                        view.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view2 = this.fragment.errorMessageText;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        return;
                    }
                    return;
                }
                View view3 = this.fragment.inputBackground;
                if (view3 != null) {
                    view3.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                }
                View view4 = this.fragment.errorMessageText;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                TextView textView = this.fragment.errorMessageText;
                if (textView != null) {
                    textView.setText(str);
                    return;
                }
                return;
            case 1:
                LogoInfo logoInfo = (LogoInfo) obj;
                if (logoInfo != null) {
                    CardFormFragment cardFormFragment = this.fragment;
                    FragmentActivity activity = cardFormFragment.getActivity();
                    ImageView imageView = cardFormFragment.issuerLogoView;
                    // The load is skipped once the activity is finishing or destroyed, so no image
                    // request starts for a screen that is going away.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    Integer placeholder = logoInfo.placeholder;
                    // The request is built from url and fallbackUrl with the logo's own
                    // placeholder and true as the flag; LogoImageObserver passes false and no
                    // placeholder instead.
                    ImageLoader.loadInto(activity, imageView, null, ImageLoader.createRequest(logoInfo.url, logoInfo.fallbackUrl, activity, true, placeholder));
                    return;
                }
                return;
            default:
                String hint = (String) obj;
                TextView textView2 = this.fragment.hintText;
                if (textView2 != null) {
                    textView2.setText(hint);
                    return;
                }
                return;
        }
    }
}
