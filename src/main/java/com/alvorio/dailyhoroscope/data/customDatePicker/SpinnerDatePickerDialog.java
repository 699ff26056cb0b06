/*
 * AlertDialog around a DatePicker; both buttons go to onClick. Only OK with a non-null callback
 * reports, passing the picker itself and its year, 0-based month and day. Cancel or a null
 * callback just closes the dialog.
 */
package com.alvorio.dailyhoroscope.data.customDatePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

/**
 * A dialog holding a spinner DatePicker; OK hands the chosen date to the callback.
 */
public class SpinnerDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface DateSelectedCallback {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final DateSelectedCallback callback;

    /**
     * The constructor is package-private, so callers outside this package build the dialog through
     * SpinnerDatePickerDialogBuilder.
     */
    SpinnerDatePickerDialog(Context context, int theme, DateSelectedCallback callback, Calendar defaultDate,
                            Calendar minDate, Calendar maxDate) {
        super(context, theme);
        this.callback = callback;
        datePicker = new DatePicker(getContext());
        // Limits are applied before the default date, so the init call below clamps the default to
        // them; a null limit leaves 1 Jan 1900 or 31 Dec 2100.
        if (minDate != null) {
            datePicker.setMinDate(minDate);
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate);
        }
        // defaultDate must not be null; its month is passed on 0-based.
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && callback != null) {
            // clearFocus commits a value typed into a spinner's text field before it is read.
            datePicker.clearFocus();
            callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
