/*
 * Hides a view once its animation finishes and detaches itself from the animator when the
 * animation ends or is cancelled.
 */
package com.paytm.pgsdk.easypay.actions;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Implementation of {@link Animator.AnimatorListener} which hides the given
 * {@link android.view.View} after the provided animation ends.
 */
public final class HideAfterAnimationListener implements Animator.AnimatorListener {

    public final View view;

    public final ViewPropertyAnimator animator;

    public HideAfterAnimationListener(View view, ViewPropertyAnimator animator) {
        super();
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);

        // Clearing the listener stops a later animation on the same animator from hiding the view
        // again.
        animator.setListener(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation leaves the view visible, and only the listener is cleared.
        animator.setListener(null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
