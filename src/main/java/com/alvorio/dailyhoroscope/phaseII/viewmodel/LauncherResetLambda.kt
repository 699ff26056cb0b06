/*
 * Resets the launcher's purchase selection. It enables the connection state monitor, clears the
 * selected service fields when an id is set, sets the opted profile to 0 and removes
 * "paymentStartedFrom".
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.data.utilities.ConnectionStateMonitor
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables

suspend fun LauncherViewModel.LauncherResetLambda() {
    try {
        // Any exception is swallowed, so a step that throws skips every reset after it.
        ConnectionStateMonitor().enable(context)
        if (!CurrentSelectedStaticVariables.serviceId.equals("")) {
            CurrentSelectedStaticVariables.serviceId = ""
            CurrentSelectedStaticVariables.serviceName = ""
            CurrentSelectedStaticVariables.servicePrice = ""
            CurrentSelectedStaticVariables.serviceSku = ""
        }
        UserVarients.OPTED_PROFILE = 0L
        SharedPreferenceMethods.removeSharedPreference(context, "paymentStartedFrom")
    } catch (e: Exception) {
    }
}
