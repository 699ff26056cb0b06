package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.lifecycle.Observer
import com.alvorio.dailyhoroscope.phaseII.utils.Resource

object ChooseCompatabilityProfileHolder {
    /**
     * A single shared slot that keeps its value until reassigned, and is null when unset.
     */
    var activity: ChooseCompatabilityProfileActivity? = null

    /** Hands each profile-list result of the compatibility screen to a result handler. */
    class FunctionObserverAdapter(private val function: (Resource<*>) -> Unit) : Observer<Resource<*>> {
        override fun onChanged(t: Resource<*>) {
            function(t)
        }
    }
}
