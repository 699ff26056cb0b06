/*
 * Turns text typed in the login place field into a remote place search instead of a local filter.
 * Once the text passes the checks below, it shows the progress bar and hands a PlacesRequest to
 * placesViewModel. The Filter itself yields no results.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.widget.Filter
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginPlaceFilter(private val activity: LoginActivity) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        if (constraint != null) {
            // Text of two characters, such as "Pu", is skipped. "Pun" goes on to the
            // StaticMethods.isValidPlaceSearchString check.
            if (constraint.length >= 3 && StaticMethods.isValidPlaceSearchString(constraint.toString())) {
                // performFiltering runs on the Filter's worker thread, so the progress bar change
                // is posted to the main dispatcher.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    LoginProgressCoroutine(activity).run()
                }
                activity.placesViewModel!!.searchPlaces(
                    PlacesRequest(
                        "none", "auto", constraint.toString(), 0,
                        "00000000-0000-0000-0000-000000000000", false
                    )
                )
            }
        }
        // Returning null gives publishResults nothing to apply, so no place list reaches the
        // activity through this Filter.
        return null
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
}
