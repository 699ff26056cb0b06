/*
 * Resizes a button as a square on each animation frame, using the animator's current Integer value
 * for both width and height, then requests a new layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.animation.ValueAnimator;
import android.widget.Button;

public final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Button view;

    public SizeAnimatorListener(Button button) {
        this.view = button;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Button button = this.view;
        // The animated value must be an Integer, as an ofInt animator produces; a float animator
        // makes this cast throw ClassCastException.
        button.getLayoutParams().width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        button.getLayoutParams().height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        button.requestLayout();
    }
}
