/*
 * Ends a CardFormFragment animation: when the animation finishes it clears the fragment's
 * animating flag and hides animatedView as GONE (8), while start and repeat events are ignored.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final CardFormFragment fragment;

    public AnimationEndListener(CardFormFragment cardFormFragment) {
        this.fragment = cardFormFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        CardFormFragment cardFormFragment = this.fragment;
        // The flag is cleared before the view check, so it is reset even when animatedView is
        // null.
        cardFormFragment.animating = false;
        View view = cardFormFragment.animatedView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
