/*
 * Three NumberPickers in a row make up a date picker whose only writer of values is init. The
 * constructor, both limit setters and every spinner change go through init, so the shown date is
 * always a real date inside the limits. The getters read straight from the spinners.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day, month and year spinners. The month is 0-based, as in Calendar. Dates outside the
 * minimum and maximum are pulled back to the nearer one.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private Calendar minDate;
    private Calendar maxDate;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dayPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        yearPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // The month spinner shows English short month names whatever the device language; its
        // values stay 0-11.
        monthPicker.setDisplayedValues(DateFormatSymbols.getInstance(Locale.ENGLISH).getShortMonths());
        minDate = Calendar.getInstance();
        // The default limits keep the current time of day; only their date is compared in
        // practice.
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate = Calendar.getInstance();
        maxDate.set(2100, Calendar.DECEMBER, 31);
        // Any spinner change re-runs init with all three values, so the day range follows month
        // and year: moving from 31 January to February shows 28 or 29.
        NumberPicker.OnValueChangeListener changeListener = (picker, oldValue, newValue) ->
                init(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        dayPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        yearPicker.setOnValueChangedListener(changeListener);
        addView(dayPicker);
        addView(monthPicker);
        addView(yearPicker);
        Calendar today = Calendar.getInstance();
        // The picker starts on today until a caller calls init.
        init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows this date, kept within the limits and within the month's days. */
    public void init(int year, int month, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // clear() zeroes the time, so the date compares at midnight.
        date.clear();
        date.set(year, month, 1);
        // The day is capped at the month's length: for year 2023, month 1 (February) and day 31,
        // the month has 28 days, so day 28 is shown.
        date.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // An out-of-range date takes the limit's own date: with minDate 15 June 1990, 3 March 1990
        // becomes 15 June 1990.
        if (date.before(minDate)) {
            date.setTimeInMillis(minDate.getTimeInMillis());
        } else if (date.after(maxDate)) {
            date.setTimeInMillis(maxDate.getTimeInMillis());
        }
        // Only the year spinner's range follows the limits; months and days inside the edge years
        // are corrected by the clamp above.
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setValue(date.get(Calendar.YEAR));
        monthPicker.setValue(date.get(Calendar.MONTH));
        dayPicker.setMinValue(1);
        // Day bounds are reset on every call, so the spinner never offers 31 in a 30-day month.
        dayPicker.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
        // Re-running init pulls the shown date inside the new limit and resets the year range.
        init(getYear(), getMonth(), getDayOfMonth());
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
        init(getYear(), getMonth(), getDayOfMonth());
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }
}
