/*
 * Moves a button up or down while a ValueAnimator runs. Each frame's animated value, which must be
 * a Float, becomes the button's y, and a layout pass is requested.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.animation.ValueAnimator;
import android.widget.Button;

public final class ButtonYAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final Button button;

    public ButtonYAnimator(Button button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Button button = this.button;
        button.setY(floatValue);
        button.requestLayout();
    }
}
