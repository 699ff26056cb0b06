/*
 * When the topic subscription task succeeds, stores two notification settings for the activity; a
 * failed or cancelled task leaves both as they were.
 */
package horoscope.app.common.view.prediction.activity;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** A daily topic subscribed: marked subscribed and kept as the default entry; a failure changes nothing. */
public final class TopicSubscribeCompleteListener implements OnCompleteListener<Void> {
    public final SettingsActivity activity;
    public final String topicName;

    public TopicSubscribeCompleteListener(SettingsActivity activity, String topicName) {
        this.activity = activity;
        this.topicName = topicName;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // For a topicName of "x" the key is "fcm_notif_status_x", and the value is the text
            // "true", not a boolean.
            StaticMethods.setNotificationStatus(activity, "fcm_notif_status_".concat(topicName), "true");
            // This is written second, so "default" then holds the topic's own name.
            StaticMethods.setNotificationStatus(activity, "default", topicName);
        }
    }
}
