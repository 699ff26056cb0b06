package com.alvorio.dailyhoroscope.phaseII.views.activity

object ChooseCompatabilityProfileHolder {
    /**
     * A single shared slot that keeps its value until reassigned, and is null when unset.
     */
    var activity: ChooseCompatabilityProfileActivity? = null
}
