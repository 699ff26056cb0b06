/*
 * Applies one place-search result to the user-add screen. It hides the loader, then chooses among
 * three outcomes. A non-empty list refills the place dropdown and opens it. An empty or null list
 * without an error shows a "no places" snackbar and logs an event. A failed search opens the
 * Places autocomplete overlay and logs registration tracking. All state lives in the activity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import android.widget.TextView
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserAddPlacesResultHandler(private val activity: UserAddActivity) : (Places) -> Unit {
    override fun invoke(places: Places) {
        // The loader is hidden in every outcome, before the branch is chosen.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            UserAddHideLoaderTask(activity)()
        }
        // A non-empty list wins even if isError is set. With a null or empty list, isError false
        // leads to the snackbar, and isError true leads to autocomplete.
        if (places.list?.isEmpty() == false || !places.isError) {
            if (places.list?.isEmpty() == false) {
                // The cast needs the list to be an ArrayList of PlaceListItem, or it throws.
                activity.places = places.list as ArrayList<PlaceListItem>
                // The old adapter entries and placeNames are cleared so an earlier search leaves
                // nothing behind. placeNames is then rebuilt in list order, so its indexes match
                // activity.places.
                activity.placesAdapter!!.clear()
                activity.placeNames.clear()
                places.list?.forEach {
                    activity.placeNames.add(activity.userViewModel().placeLabel(it))
                }
                activity.placesAdapter!!.addAll(activity.placeNames)
                activity.binding!!.txtPlace.setAdapter(activity.placesAdapter)
                activity.placesAdapter!!.notifyDataSetChanged()
                // Unlike the login handler, this opens the dropdown with no visibility check.
                activity.binding?.txtPlace!!.showDropDown()
            } else {
                val view: View = activity.binding!!.nestedScroll
                val message = activity.getString(R.string.text_no_places)
                // The snackbar is skipped when the resource text is empty. Otherwise it stays
                // until dismissed, showing up to five lines and an Ok action with a
                // NoOpClickListener.
                if (message != "") {
                    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                    snackBar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                    snackBar.setAction("Ok", NoOpClickListener())
                    val snackbarView: View = snackBar.view
                    snackbarView.findViewById<TextView>(R.id.snackbar_text)!!.maxLines = 5
                    snackBar.show()
                }

                activity.lifecycleScope.launch(Dispatchers.IO) {
                    UserAddTrackingCoroutine(activity).run()
                }
            }
        } else {
            // The place search failed, so fall back to the Places autocomplete screen
            val fields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )
            // The overlay asks for ID, NAME, ADDRESS and LAT_LNG, and its result returns to the
            // activity under request code 11.
            activity.startActivityForResult(
                Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .build(activity), 11
            )

            activity.lifecycleScope.launch(Dispatchers.IO) {
                UserAddRegistrationTracker(activity).run()
            }
        }
    }
}
