/*
 * Finds the topic key for whichever settings switch fired, stores the switch's new state under
 * that key, and then has SettingsActivity update the topic subscriptions.
 */
package horoscope.app.common.view.prediction.activity;

import android.widget.CompoundButton;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/**
 * A prediction topic switched on or off: its status is stored under the same key onCreate
 * restores it from, and the daily subscriptions follow the switches.
 */
public final class TopicSwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public TopicSwitchCheckedChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        String topicKey;
        // Buttons are matched by identity against the activity's switch fields, so the listener
        // must be attached to those same view instances.
        if (button == activity.sookshmaView) {
            topicKey = "sookshma_predictions";
        } else if (button == activity.sunSignView) {
            topicKey = "sun_sign_prediction";
        } else if (button == activity.moonSignView) {
            topicKey = "moon_sign_prediction";
        } else if (button == activity.numerologyView) {
            topicKey = "numerology";
        } else if (button == activity.muhurthaView) {
            topicKey = "muhurtha";
        } else if (button == activity.manthraView) {
            topicKey = "mantra";
        } else {
            // Any switch that matches none of the fields above is stored under "panchanga".
            topicKey = "panchanga";
        }
        // The state is stored as the text "true" or "false"; switching numerology off writes
        // "false" under "numerology".
        StaticMethods.setNotificationStatus(activity, topicKey, String.valueOf(checked));
        // Runs on every change, after the store, whichever switch moved.
        SettingsActivity.updateTopicSubscriptions(activity, false);
    }
}
