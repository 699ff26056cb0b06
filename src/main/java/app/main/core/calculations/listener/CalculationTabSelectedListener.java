/*
 * A tab listener that reacts only to selection; unselect and reselect are left empty, so
 * reselecting the current tab changes nothing.
 */
package app.main.core.calculations.listener;

import com.alvorio.dailyhoroscope.calculations.view.CalculationDetails;
import com.google.android.material.tabs.TabLayout;

/** Keeps CalculationDetails.selectedPosition on the selected tab. */
public class CalculationTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final CalculationDetails activity;

    public CalculationTabSelectedListener(CalculationDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Writes the zero-based tab index straight into the activity's public field.
        activity.selectedPosition = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
