/*
 * Stores the checked option's resource entry name as the alarm time, then refreshes topic
 * subscriptions with false, the same flag the master switch passes when turning on.
 */
package horoscope.app.common.view.prediction.activity;

import android.widget.RadioGroup;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/** A new daily time: stored under the option's id name (time5am ...) and subscribed. */
public final class NotificationTimeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public NotificationTimeChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The saved value is the id's entry name, so renaming a radio button id in the layout
        // changes what is stored.
        StaticMethods.saveNotificationAlarmTime(activity, activity.getResources().getResourceEntryName(checkedId));
        SettingsActivity.updateTopicSubscriptions(activity, false);
    }
}
