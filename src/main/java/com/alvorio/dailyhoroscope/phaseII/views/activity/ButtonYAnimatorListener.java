/*
 * On each frame, sets the button's top edge, not its centre, to the animator's current Float value
 * and requests a layout, unlike the X listener, which centres the button by subtracting half its
 * width.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.Button;

public final class ButtonYAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Button button;

    public ButtonYAnimatorListener(Button button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.button.setY(((Float) valueAnimator.getAnimatedValue()).floatValue());
        this.button.requestLayout();
    }
}
