package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import android.widget.Toast;

import com.alvorio.horoscope.marathi.R;

/**
 * Shows the no-user toast on the load task's activity. It is posted with runOnUiThread from the
 * background task.
 */
public final class NoUserToastRunnable implements Runnable {
    public final UserListAll.UserListLoadTask owner;

    public NoUserToastRunnable(UserListAll.UserListLoadTask userListLoadTask) {
        this.owner = userListLoadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.userListAll, R.string.no_user, Toast.LENGTH_LONG).show();
    }
}
