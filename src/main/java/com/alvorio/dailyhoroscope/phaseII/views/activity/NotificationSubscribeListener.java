/*
 * Records a topic subscription once its task completes successfully. It stores "true" under a key
 * built from the token and stores the token itself under the "default" key; a failed or cancelled
 * task writes nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NotificationSubscribeListener implements OnCompleteListener<Void> {
    public final SettingsActivity activity;
    public final String token;

    public NotificationSubscribeListener(SettingsActivity settingsActivity, String str) {
        this.activity = settingsActivity;
        this.token = str;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Void> task) {
        int i = SettingsActivity.DEFAULT_VALUE;
        if (task.isSuccessful()) {
            String str = this.token;
            SettingsActivity settingsActivity = this.activity;
            // For a token "daily" the key is "fcm_notif_status_daily". concat throws
            // NullPointerException if the token is null.
            StaticMethods.setNotificationStatus(settingsActivity, "fcm_notif_status_".concat(str), "true");
            StaticMethods.setNotificationStatus(settingsActivity, "default", str);
        }
    }
}
