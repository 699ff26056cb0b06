/*
 * Forwards the toolbar click to the activity's onBackPressed, so the arrow and the back key share
 * one exit path.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/** The settings toolbar arrow: the same as the back key. */
public final class SettingsNavigationClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsNavigationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
