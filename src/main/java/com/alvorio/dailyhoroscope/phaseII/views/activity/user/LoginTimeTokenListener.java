/*
 * An instance works only for the callback that matches the object given to its constructor,
 * because each method casts that object to a different type. onTimeSet puts a picked hour and
 * minute on today's date and formats the result. then() turns a finished task's Bundle into a
 * string result or an IOException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.os.Bundle;
import android.util.Log;

import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog;
import com.alvorio.dailyhoroscope.databinding.ActivityLoginBinding;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

// Serves as the login screen's time-picker callback and as a continuation that reads
// the registration token from a Firebase Messaging response bundle.
public final class LoginTimeTokenListener implements CustomTimePickerDialog.OnTimeSetListener, Continuation {
    public final Object activity;

    public LoginTimeTokenListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        LoginActivity loginActivity = (LoginActivity) this.activity;
        int requestCode = LoginActivity.REQUEST_CODE;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picked time falls on
        // today: hour 14 and minute 5 give today at 14:05.
        Calendar gregorianCalendar = new GregorianCalendar(calendar.get(1), calendar.get(2), calendar.get(5), hour, minute);
        ActivityLoginBinding activityLoginBinding = loginActivity.binding;
        if (activityLoginBinding == null) {
            activityLoginBinding = null;
        }
        // hh:mm a with Locale.ENGLISH renders 14:05 as 02:05 PM, with the AM/PM marker in English
        // whatever the device locale.
        activityLoginBinding.txtTime.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(gregorianCalendar.getTime()));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        com.google.firebase.messaging.s rpc = (com.google.firebase.messaging.s) this.activity;
        rpc.getClass();
        // getResult(IOException.class) rethrows an IOException from a failed task as it is, rather
        // than wrapping it.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        // A missing bundle is reported as SERVICE_NOT_AVAILABLE.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are checked in order, registration_id first and then unregistered; the first
        // non-null value is returned.
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        // An error of RST becomes INSTANCE_ID_RESET, and any other error text becomes the
        // exception message unchanged.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        // A bundle with none of the three keys is logged with a stack trace and then treated as
        // SERVICE_NOT_AVAILABLE.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
