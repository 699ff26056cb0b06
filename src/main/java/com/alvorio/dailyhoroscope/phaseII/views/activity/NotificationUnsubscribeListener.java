/*
 * Marks a topic as unsubscribed after its task succeeds by writing "false" under the same
 * per-token key that NotificationSubscribeListener sets to "true". Unlike subscribing, it leaves
 * the "default" entry untouched, and a failed task writes nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NotificationUnsubscribeListener implements OnCompleteListener<Void> {
    public final Context activity;
    public final String token;

    /**
     * Accepts any Context, not only SettingsActivity.
     */
    public NotificationUnsubscribeListener(Context settingsActivity, String str) {
        this.activity = settingsActivity;
        this.token = str;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Void> task) {
        int i;
        i = SettingsActivity.DEFAULT_VALUE;
        Context settingsActivity = this.activity;
        String str = this.token;
        if (task.isSuccessful()) {
            StaticMethods.setNotificationStatus(settingsActivity, "fcm_notif_status_".concat(str), "false");
        }
    }
}
