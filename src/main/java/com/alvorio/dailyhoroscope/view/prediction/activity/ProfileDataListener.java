/*
 * Routes the outcome of the profile request back to ConfirmProfileActivity. A Volley error calls
 * onProfileRequestFailed, and a successful response is passed, together with the activity's
 * requestType, to a new ProfileResponseTask.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;

public final class ProfileDataListener implements VolleyDataListener {
    public final ConfirmProfileActivity activity;

    public ProfileDataListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnErrorReturned(VolleyError error) {
        String tag = ConfirmProfileActivity.TAG;
        activity.onProfileRequestFailed();
    }

    @Override
    public final void OnServerDataCompleted(String response) {
        activity.new ProfileResponseTask().execute(activity.requestType, response);
    }
}
