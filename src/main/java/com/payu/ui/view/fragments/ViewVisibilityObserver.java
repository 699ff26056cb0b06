/*
 * Applies three LiveData streams to a CardFormFragment's views, and kind chooses the branch. Kind
 * 0 shows or hides primaryView and secondaryView together, kind 1 shows or hides infoView, and any
 * other kind puts a Bitmap into bitmapView. Visibility switches between VISIBLE (0) and GONE (8),
 * and each view is null-checked on its own.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

public final class ViewVisibilityObserver implements Observer {
    // selects which observed value this instance handles
    public final int kind;
    public final CardFormFragment fragment;

    public ViewVisibilityObserver(CardFormFragment cardFormFragment, int i) {
        this.kind = i;
        this.fragment = cardFormFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    View view = this.fragment.primaryView;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    // The two views are checked separately, so a null primaryView does not stop
                    // secondaryView from being shown.
                    View view2 = this.fragment.secondaryView;
                    if (view2 != null) {
                        view2.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view3 = this.fragment.primaryView;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                View view4 = this.fragment.secondaryView;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                }
                return;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    View view5 = this.fragment.infoView;
                    if (view5 != null) {
                        view5.setVisibility(0);
                        return;
                    }
                    return;
                }
                View view6 = this.fragment.infoView;
                if (view6 != null) {
                    view6.setVisibility(8);
                    return;
                }
                return;
            default:
                // Unlike kinds 0 and 1, the value is not unboxed, so a null value is passed
                // straight to the ImageView.
                Bitmap bitmap = (Bitmap) obj;
                ImageView imageView = this.fragment.bitmapView;
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                return;
        }
    }
}
