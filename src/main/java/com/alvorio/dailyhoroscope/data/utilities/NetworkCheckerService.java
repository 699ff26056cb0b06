/*
 * Subclass of r whose a() override checks whether the network is available, records the answer in
 * the static networkAvailable flag and, when online, dismisses the offline snackbars.
 */
package com.alvorio.dailyhoroscope.data.utilities;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.firebase.jobdispatcher.r;

public class NetworkCheckerService extends r {

    /**
     * Static and shared; it stays null until a run of a() finds the network available.
     */
    public static Boolean networkAvailable;

    @Override
    public final void a() {
        try {
            if (!StaticMethods.isNetworkAvailable(getApplicationContext())) {
                // While the flag is still null, unboxing it throws NullPointerException, which the
                // catch below prints, so the flag stays null until some run finds the network.
                if (networkAvailable) {
                    networkAvailable = false;
                }
            } else {
                networkAvailable = true;
                BaseActivity.hideSnackbar();
                if (StaticMethods.snackbarStaticView != null && StaticMethods.snackbarStaticView.isShown())
                    StaticMethods.snackbarStaticView.dismiss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
