/*
 * On each frame, centres the button horizontally on the animator's current Float value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;

public final class ButtonXAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Button button;

    public ButtonXAnimatorListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // For a value of 300 and a width of 100, x becomes 250; with an odd width, integer
        // division drops the half pixel.
        this.button.setX(((Float) valueAnimator.getAnimatedValue()).floatValue() - (this.button.getLayoutParams().width / 2));
        this.button.requestLayout();
    }
}
