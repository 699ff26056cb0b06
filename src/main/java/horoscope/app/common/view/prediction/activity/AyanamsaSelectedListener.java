/*
 * Copies the spinner position into the activity's defaultAyanamsa as a decimal string and marks
 * the screen edited; Save later passes that string as the first settings value.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/** A new ayanamsa setting chosen: the choice is kept as its position, which is saved with the other settings. */
public final class AyanamsaSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public AyanamsaSelectedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example, choosing the third entry gives position 2, stored as "2".
        activity.defaultAyanamsa = String.valueOf(position);
        activity.hasOnEdit = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
