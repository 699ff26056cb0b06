/*
 * Holds the activity and sends the toolbar tap into its back handling.
 */
package app.core.main.ui.screens.combo;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.reports.ComboListActivity;

/** The combo screen's toolbar arrow: the same as the back key. */
public final class ToolbarBackListener implements View.OnClickListener {
    public final ComboListActivity activity;

    public ToolbarBackListener(ComboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calling onBackPressed gives the arrow and the back key the same behaviour, whatever
        // ComboListActivity does on back.
        activity.onBackPressed();
    }
}
