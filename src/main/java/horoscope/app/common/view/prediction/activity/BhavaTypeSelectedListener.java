/*
 * Keeps the chosen position as text in defaultBhavaType and sets hasOnEdit.
 * SettingsSaveClickListener passes that string as the fifth settings value and saves the position
 * of bhavaTypeSpinner separately.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/** A new bhava-type setting chosen: the choice is kept as its position, which is saved with the other settings. */
public final class BhavaTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public BhavaTypeSelectedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is stored as "0", not as the entry's label.
        activity.defaultBhavaType = String.valueOf(position);
        activity.hasOnEdit = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
