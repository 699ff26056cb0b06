/*
 * Touch listener for the address field that switches the parent's touch interception off while a
 * finger is down.
 */
package app.main.core.view.prediction.activity;

import android.view.MotionEvent;
import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.ShippingAddressActivity;

/**
 * Lets the multi-line address field scroll its own text: while a finger is on it the enclosing
 * scroll view does not take the touch.
 */
public final class AddressTouchListener implements View.OnTouchListener {
    public final ShippingAddressActivity activity;

    public AddressTouchListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every action other than ACTION_UP blocks the parent from intercepting; lifting the
        // finger hands scrolling back to it.
        view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        // It returns false so the field still receives the event and scrolls or moves its cursor
        // itself.
        return false;
    }
}
