/*
 * Runs when the Vedic horoscope's dialog closes and uses the activity's public state to decide
 * whether to call StaticMethods.retry on its grid view.
 */
package app.core.main.ui.vedic;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.vedic.VedicHoroscope;

/**
 * The sync dialog of the Vedic horoscope: cancelled before any horoscope arrived, it offers a retry.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    private final VedicHoroscope activity;

    public DismissListener(VedicHoroscope activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This compares against the literal text "null", not a null reference. That test and a
        // missing stored horoscope must both hold before retry runs.
        if ("null".equals(activity.horoscopeJson) && (activity.userVarients == null || activity.userVarients.getUserHoroscope() == null)) {
            StaticMethods.retry(activity, activity.gridView);
        }
    }
}
