/*
 * Shows the compatibility screen's progress bar, and throws if its binding is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ChooseProfileProgressLambda(val activity: ChooseCompatabilityProfileActivity) {
    operator fun invoke() {
        activity.compatibilityBinding!!.progressBar.visibility = View.VISIBLE;
    }
}
