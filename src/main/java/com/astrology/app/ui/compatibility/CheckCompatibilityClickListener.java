/*
 * Runs its checks in a fixed order, and the first match wins. With no network it shows the retry
 * prompt, an anonymous Firebase user is sent to Google sign-in, and a missing profile gives a
 * toast. Only when all checks pass is the request sent.
 */
package com.astrology.app.ui.compatibility;

import android.view.View;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.google.firebase.auth.FirebaseAuth;

/**
 * "Check compatibility": a guest links a Google account first; otherwise, with a boy and a girl
 * chosen, the pair is sent for the porutham.
 */
public class CheckCompatibilityClickListener implements View.OnClickListener {
    private final CompatabilityProfileSelection activity;

    public CheckCompatibilityClickListener(CompatabilityProfileSelection activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!StaticMethods.isNetworkAvailable(activity)) {
            StaticMethods.retry(activity, view);
        } else if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
            activity.signInWithGoogle();
        } else if (activity.getBoyUser() == null || activity.getGirlUser() == null) {
            Toast.makeText(activity, "Please select both profiles", Toast.LENGTH_SHORT).show();
        } else {
            activity.sendCompatibilityRequest();
        }
    }
}
