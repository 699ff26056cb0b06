/*
 * Only marks the screen edited. The dasa choice exists only as the position of dasaSystemSpinner,
 * which Save stores among the spinner positions and not among the nine calculation values.
 */
package horoscope.app.common.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;

/** A new dasa-system setting chosen: the choice is saved from the spinner's position. */
public final class DasaSystemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public DasaSystemSelectedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.hasOnEdit = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
