/*
 * Handles a tap on a suggestion in the edit screen's place drop-down. It takes the tapped entry
 * from activity.placeResults and builds a "lat,lng" string. It then passes the view model's label
 * and that string to activity.onPlaceSelected. When the label is null or empty, it shows the view
 * model's error text in a snackbar that stays until dismissed.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar

class EditPlaceClickListener (private val activity: UserEditActivity): AdapterView.OnItemClickListener  {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes placeResults directly, so that list must stay in the same order as the
        // names in the adapter.
        val place: PlaceListItem = activity.placeResults[position]
        val lat: Double? = place.geometry?.location?.lat
        val lng: Double? = place.geometry?.location?.lng
        // Stays empty unless both coordinates are present; lat 19.07 and lng 72.87 give
        // "19.07,72.87".
        var coordinates = ""
        if (lat != null && lng != null) {
            coordinates = "$lat,$lng"
        }
        val address: String? = activity.viewModel.placeLabel(place)
        if (address != null && address != "") {
            activity.onPlaceSelected(address, coordinates)
        } else {
            // If the error text is empty, nothing at all is shown to the user.
            val msg = activity.viewModel.errorMessage(5, activity)
            if (msg != "") {
                val snackbar = Snackbar.make(activity.binding.nestedScroll, msg, Snackbar.LENGTH_INDEFINITE)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                snackbar.setAction("Ok", NoOpClickListener())
                snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.maxLines = 5
                snackbar.show()
            }
        }
    }
}
