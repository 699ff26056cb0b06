/*
 * Builds two MuhurthaSettingsItem objects from the activity's state and hands them to
 * StaticMethods: the first holds nine strings, the second six spinner positions as numbers.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.muhurtha.model.MuhurthaSettingsItem;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/**
 * Save: the calculation settings are stored in the order and form of the app's defaults (ayanamsa,
 * chart style, gulikan, sunrise, bhava, astro day, year length, base year, precision), with the
 * spinners' positions for the next visit; then the screen closes.
 */
public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsSaveClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The Gulikan slot gets defaultYesLabel, not defaultGulikan, and the astro day is taken
        // straight from its spinner. Base year and precision are trimmed, so " 12 " saves as "12".
        StaticMethods.saveSettingsToPreferences(activity, new MuhurthaSettingsItem(activity.defaultAyanamsa,
                activity.horoscopeStyle, activity.defaultYesLabel, activity.defaultSunriseMethod,
                activity.defaultBhavaType, String.valueOf(activity.astroDaySpinner.getSelectedItemPosition()),
                activity.yearLength, activity.baseYearInput.getText().toString().trim(),
                activity.precisionInput.getText().toString().trim()));
        // The dasa system is saved only through this positions item.
        StaticMethods.saveSettingsItemPositions(activity, new MuhurthaSettingsItem(
                activity.ayanamsaSpinner.getSelectedItemPosition(), activity.gulikanSpinner.getSelectedItemPosition(),
                activity.sunriseMethodSpinner.getSelectedItemPosition(), activity.bhavaTypeSpinner.getSelectedItemPosition(),
                activity.astroDaySpinner.getSelectedItemPosition(), activity.dasaSystemSpinner.getSelectedItemPosition()));
        // The flag is cleared before onBackPressed, so that call runs with no pending edit
        // recorded.
        activity.hasOnEdit = false;
        activity.onBackPressed();
    }
}
