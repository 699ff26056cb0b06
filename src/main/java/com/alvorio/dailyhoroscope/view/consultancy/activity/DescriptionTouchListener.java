/*
 * Asks the parent to stop intercepting touches until the finger lifts, then lets the field handle
 * each event itself.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The consultation form's query field: while a finger is on it, the field scrolls its own text
 * instead of the form.
 */
public class DescriptionTouchListener implements View.OnTouchListener {
    private final StartConsultation activity;

    public DescriptionTouchListener(StartConsultation activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            // Masking the action drops the pointer-index bits. Only ACTION_UP lets the parent
            // intercept touches again.
            boolean released = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
            view.getParent().requestDisallowInterceptTouchEvent(!released);
        }
        // Returning false leaves the event to the field's own handling, so typing and cursor
        // placement still work.
        return false;
    }
}
