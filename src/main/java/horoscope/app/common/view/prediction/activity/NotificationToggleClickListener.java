/*
 * Flips the stored enabled flag rather than reading the switch's checked state, then applies the
 * new value to the screen's controls and to the topic subscriptions.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/**
 * The master notification switch: turning it off greys out the options and leaves every daily
 * topic; turning it on subscribes the checked time again.
 */
public final class NotificationToggleClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public NotificationToggleClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean enabled = !UserVarients.isNotificationsEnabled(activity);
        UserVarients.setNotificationsEnabled(activity, enabled);
        activity.setControlsEnabled(enabled);
        // The flag passed is the inverse of the new state: switching off passes true, and
        // switching on passes false.
        SettingsActivity.updateTopicSubscriptions(activity, !enabled);
    }
}
