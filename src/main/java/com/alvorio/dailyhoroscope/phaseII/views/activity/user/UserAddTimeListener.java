/*
 * Time-picker callback for the add-user screen that writes the picked time, placed on today's
 * date, into the time field as 12-hour text.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog;
import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class UserAddTimeListener implements CustomTimePickerDialog.OnTimeSetListener {
    /**
     * Held as Object but cast to UserAddActivity on every pick, so any other object makes
     * onTimeSet throw.
     */
    public final Object activity;

    public UserAddTimeListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        UserAddActivity userAddActivity = (UserAddActivity) this.activity;
        int requestCode = UserAddActivity.REQUEST_CODE;
        Calendar calendar = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar YEAR, MONTH and DAY_OF_MONTH, which keeps today's date
        // with the picked hour and minute.
        Calendar gregorianCalendar = new GregorianCalendar(calendar.get(1), calendar.get(2), calendar.get(5), hour, minute);
        UserAddEditBinding userAddEditBinding = userAddActivity.binding;
        if (userAddEditBinding == null) {
            userAddEditBinding = null;
        }
        // With hh:mm a in English, hour 9 and minute 30 show as 09:30 AM, and hour 21 as 09:30 PM.
        userAddEditBinding.txtTime.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(gregorianCalendar.getTime()));
    }
}
