/*
 * Time-picker callback for the edit-user screen that puts the picked time on today's date and
 * shows it as 12-hour text in the time field.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog;
import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class UserEditTimeListener implements CustomTimePickerDialog.OnTimeSetListener {
    public final UserEditActivity activity;

    public UserEditTimeListener(UserEditActivity userEditActivity) {
        this.activity = userEditActivity;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        int requestCode = UserEditActivity.REQUEST_CODE;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; hour 18 and minute 45
        // become today at 18:45.
        Calendar gregorianCalendar = new GregorianCalendar(calendar.get(1), calendar.get(2), calendar.get(5), hour, minute);
        UserAddEditBinding userAddEditBinding = this.activity.binding;
        if (userAddEditBinding == null) {
            userAddEditBinding = null;
        }
        // The English hh:mm a pattern shows 18:45 as 06:45 PM, and 0:15 as 12:15 AM.
        userAddEditBinding.txtTime.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(gregorianCalendar.getTime()));
    }
}
