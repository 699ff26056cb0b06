/*
 * Handles a place search result for the edit screen, first hiding the loading bar on Main. A
 * non-empty list replaces activity.placeResults, rebuilds placeNames and the adapter from the view
 * model's labels, and opens the drop-down. An empty list with no error shows a no-places snackbar
 * and logs a tracking event on IO. An error with no list opens the places autocomplete overlay
 * instead.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.Places
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.horoscope.marathi.R
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Arrays

class PlacesResultHandler(private val activity: UserEditActivity): (Places) -> Unit {
    override fun invoke(result: Places) {
        activity.lifecycleScope.launch(Dispatchers.Main, block = EditHideProgressCoroutine(activity))
        // Since && binds tighter than ||, this reads as (non-empty list) || !isError. A non-empty
        // list is shown even when isError is true, and only an error with a null or empty list
        // reaches the autocomplete branch.
        if (result.list!= null && result.list?.isNotEmpty() == true || !result.isError) {
            if (result.list != null && result.list?.isNotEmpty() == true) {
                activity.placeResults = result.list as ArrayList<PlaceListItem>
                activity.placeAdapter.clear()
                activity.placeNames.clear()
                // Names are added in list order, so a drop-down position points to the same entry
                // in placeResults for EditPlaceClickListener.
                for (temPlace in result.list.orEmpty()) {
                    activity.placeNames.add(activity.viewModel.placeLabel(temPlace))
                }
                activity.placeAdapter.addAll(activity.placeNames)
                activity.binding.txtPlace.setAdapter(activity.placeAdapter)
                activity.placeAdapter.notifyDataSetChanged()
                // The adapter is set again and refreshed before showing the drop-down, so the old
                // suggestions are replaced rather than appended.
                activity.binding.txtPlace.showDropDown()
            } else {
                val noPlacesMessage = activity.getString(R.string.text_no_places)
                if (noPlacesMessage != "") {
                    val snackbar = Snackbar.make(activity.binding.nestedScroll, noPlacesMessage, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                    snackbar.setAction("Ok", NoOpClickListener())
                    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.maxLines = 5
                    snackbar.show()
                }
                activity.lifecycleScope.launch(Dispatchers.IO, block = EditPlaceErrorTrackingCoroutine(activity))
            }
        } else {
            // These four fields are what the autocomplete overlay is asked to return for the
            // chosen place.
            val field: MutableList<Place.Field> = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                    Place.Field.ADDRESS, Place.Field.LAT_LNG)
            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, field
            )
                    .build(activity)
            // The overlay's result comes back to the activity under request code 11.
            activity.startActivityForResult(intent, 11)
        }
    }
}
