/*
 * Handles a tap on a suggestion in the login screen's place list. It takes the tapped entry from
 * activity.places and forms a "lat,lng" string when both coordinates exist. It then hands the view
 * model's label and that string to activity.onPlaceSelected and launches PlaceSaveCoroutine on IO.
 * An empty label instead shows the view model's error text in a snackbar and launches
 * PlaceRetryCoroutine on IO.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaceClickListener(private val activity: LoginActivity): AdapterView.OnItemClickListener  {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val place: PlaceListItem = activity.places[position]
        val lat: Double? = place.geometry?.location?.lat
        val lng: Double? = place.geometry?.location?.lng
        // Left empty when either coordinate is missing; lat 18.52 and lng 73.85 give
        // "18.52,73.85".
        var coordinates = ""

        if (lat != null && lng != null) {
            coordinates = "$lat,$lng"
        }
        val address: String = activity.viewModel.placeLabel(place)
        if (address != "") {
            activity.onPlaceSelected(address, coordinates)
            activity.lifecycleScope.launch(Dispatchers.IO, block = PlaceSaveCoroutine(activity))
        } else {
            val msg: String = activity.viewModel.errorMessage(5, activity)
            if (msg != "") {
                // binding is nullable on this activity, so the !! throws if it is not set when a
                // place is tapped.
                val snackbar = Snackbar.make(activity.binding!!.nestedScroll, msg, Snackbar.LENGTH_INDEFINITE)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                snackbar.setAction("Ok", NoOpClickListener())
                snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.maxLines = 5
                snackbar.show()
            }
            // The retry coroutine is launched on this path even when the error text is empty and
            // no snackbar was shown.
            activity.lifecycleScope.launch(Dispatchers.IO, block = PlaceRetryCoroutine(activity))
        }
    }
}
