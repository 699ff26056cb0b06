/*
 * Collects the context, callback, theme, default date and limits through chained setters and hands
 * them unchanged to the package-private dialog constructor in build. The default date starts as
 * the current moment until defaultDate replaces it. The limits stay null, which means the picker's
 * own 1900-2100 range, until they are set.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds a SpinnerDatePickerDialog. Limit dates are given as "dd-MM-yyyy" text; text that does not
 * parse sets no limit.
 */
public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private SpinnerDatePickerDialog.DateSelectedCallback callback;
    private int theme;
    /**
     * This stays as the current moment when defaultDate is never called.
     */
    private final Calendar defaultDate = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(SpinnerDatePickerDialog.DateSelectedCallback callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int month, int day) {
        // clear drops the time of day and the earlier value before the new date is set.
        defaultDate.clear();
        // The month is 0-based and Calendar is lenient, so (2023, 1, 30) becomes 2 March 2023.
        defaultDate.set(year, month, day);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(String date) {
        minDate = parse(date);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(String date) {
        maxDate = parse(date);
        return this;
    }

    private static Calendar parse(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            // A new lenient formatter is made per call, so "31-02-2023" parses as 3 March 2023, at
            // midnight.
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public SpinnerDatePickerDialog build() {
        // context must have been set first; an unset theme is passed as 0.
        return new SpinnerDatePickerDialog(context, theme, callback, defaultDate, minDate, maxDate);
    }
}
