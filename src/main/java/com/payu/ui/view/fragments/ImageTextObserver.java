/*
 * Serves two fragment types with one observer type, and kind chooses both the branch and how
 * fragment is cast. Kinds 0 and 1 treat it as a PaymentFragment and set tintView's background
 * resource or imageView's bitmap. Any other kind treats it as a CardFormFragment and shows a
 * message under the card field.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;

public final class ImageTextObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final Fragment fragment;

    public ImageTextObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer resId = (Integer) obj;
                View view = ((PaymentFragment) this.fragment).tintView;
                if (view != null) {
                    view.setBackgroundResource(resId.intValue());
                    return;
                }
                return;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                ImageView imageView = ((PaymentFragment) this.fragment).imageView;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                return;
            default:
                String str = (String) obj;
                // Only a non-empty string is shown; an empty one leaves the previous message and
                // styling in place.
                if (str.length() > 0) {
                    CardFormFragment cardFormFragment = (CardFormFragment) this.fragment;
                    View view2 = cardFormFragment.errorBackground;
                    if (view2 != null) {
                        // The message gets the payu_rounded_corner_image_for_edittext background
                        // and payu_color_0065ff text colour. The error branch in
                        // PaymentFieldObserver uses payu_rounded_corner_image_red and
                        // payu_color_de350b instead.
                        view2.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    TextView textView = cardFormFragment.errorText;
                    if (textView != null) {
                        textView.setText(str);
                    }
                    View view3 = cardFormFragment.errorText;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                    TextView textView2 = cardFormFragment.errorText;
                    if (textView2 != null) {
                        textView2.setTextColor(ContextCompat.getColor(cardFormFragment.getContext(), ColorRes.payu_color_0065ff));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
