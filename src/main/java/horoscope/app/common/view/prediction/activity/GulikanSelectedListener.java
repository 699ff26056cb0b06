/*
 * Turns one choice into two values, the position as text in defaultGulikan and a Yes or No label
 * in defaultYesLabel, then flags the edit; Save sends the label.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/** A new Gulikan setting chosen: kept as its position, and as "Yes" (shown) or "No" for the saved visibility. */
public final class GulikanSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public GulikanSelectedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.defaultGulikan = String.valueOf(position);
        // Only position 0 yields Yes; position 2, for example, gives "2" and "No".
        activity.defaultYesLabel = position == 0 ? "Yes" : "No";
        activity.hasOnEdit = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
