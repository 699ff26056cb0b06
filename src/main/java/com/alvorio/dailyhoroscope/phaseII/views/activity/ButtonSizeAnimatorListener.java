/*
 * On each animation frame, sets the button's width and height both to the animator's current
 * Integer value, keeping the button square, then requests a layout so the new size is drawn.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;

public final class ButtonSizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Button button;

    public ButtonSizeAnimatorListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.button.getLayoutParams().width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.button.getLayoutParams().height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.button.requestLayout();
    }
}
