/*
 * AlertDialog around a TimePicker that starts at the given hour and minute. Both buttons go to
 * onClick, and only OK with a listener reports, after any typed value is committed.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog holding a 24-hour TimePicker; OK hands hour and minute to the listener.
 */
public class CustomTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(int hour, int minute);
    }

    private final TimePicker timePicker;
    private final OnTimeSetListener listener;

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hour, int minute) {
        super(context);
        this.listener = listener;
        timePicker = new TimePicker(getContext());
        // Seconds start at 0 and are never passed to the listener.
        timePicker.setTime(hour, minute, 0);
        setView(timePicker);
        // This dialog handles both buttons itself; onClick tells them apart by which.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // clearFocus commits a value typed into a spinner's text field before it is read.
            timePicker.clearFocus();
            listener.onTimeSet(timePicker.getHour(), timePicker.getMinute());
        }
    }
}
