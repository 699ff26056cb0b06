/*
 * Three two-digit NumberPickers built by one helper. setTime fills them and the getters read them
 * back, with no link between the spinners, so a minute wrapping past 59 never changes the hour.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Hour (0-23), minute and second spinners.
 */
public class TimePicker extends LinearLayout {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;

    public TimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Seconds use the same 0-59 spinner as minutes.
        hourPicker = spinner(context, 23);
        minutePicker = spinner(context, 59);
        secondPicker = spinner(context, 59);
        addView(hourPicker);
        addView(minutePicker);
        addView(secondPicker);
    }

    private static NumberPicker spinner(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // The formatter pads values to two digits: 7 shows as 07.
        picker.setFormatter(value -> String.format(java.util.Locale.ENGLISH, "%02d", value));
        return picker;
    }

    public void setTime(int hour, int minute, int second) {
        // There is no range check here; callers pass hours 0-23 and minutes and seconds 0-59.
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
        secondPicker.setValue(second);
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }

    public int getSecond() {
        return secondPicker.getValue();
    }
}
