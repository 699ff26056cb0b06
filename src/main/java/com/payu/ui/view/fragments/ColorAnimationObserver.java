/*
 * Reacts to LiveData on a header fragment: type 0 recolours the title text from a colour resource
 * id, and any other type shakes the title horizontally when the value is true.
 */
package com.payu.ui.view.fragments;

import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

public final class ColorAnimationObserver implements Observer {
    public final int type;
    public final HeaderFragment fragment;

    public ColorAnimationObserver(HeaderFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        HeaderFragment headerFragment = this.fragment;
        switch (type) {
            case 0:
                Integer num = (Integer) obj;
                TextView textView = headerFragment.titleText;
                if (textView != null) {
                    // ContextCompat.getColor resolves the resource id to an ARGB colour using the
                    // fragment's context.
                    textView.setTextColor(ContextCompat.getColor(headerFragment.getContext(), num.intValue()));
                    return;
                }
                return;
            default:
                if (((Boolean) obj).booleanValue()) {
                    // Moves the title 25 pixels right and back: 80 ms per pass, repeat count 3 in
                    // reverse mode (mode 2) gives four passes, about 320 ms, ending where it
                    // started.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 25.0f, 0.0f, 0.0f);
                    translateAnimation.setDuration(80L);
                    translateAnimation.setRepeatCount(3);
                    translateAnimation.setRepeatMode(2);
                    headerFragment.titleText.startAnimation(translateAnimation);
                    return;
                }
                return;
        }
    }
}
