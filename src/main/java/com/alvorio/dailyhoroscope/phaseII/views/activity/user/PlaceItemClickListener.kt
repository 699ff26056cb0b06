/*
 * Handles a tap on a place suggestion: it reads the tapped result from the activity's places list,
 * builds a lat,lng string and asks the view model for a label. A non-empty label is stored on the
 * activity and followed by an update coroutine on the IO dispatcher. An empty label shows an error
 * snackbar and starts an error-reporting coroutine instead.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaceItemClickListener(private val activity: UserAddActivity) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // The index comes straight from the adapter, so places must match the list on screen.
        val result = activity.places[i]
        val coordinates = StringBuilder()
        val lat = result.geometry?.location?.lat
        val lng = result.geometry?.location?.lng
        // Both values must be present; if either is null the coordinates stay empty, otherwise lat
        // 18.5 and lng 73.8 give "18.5,73.8".
        if (lat != null && lng != null) coordinates.append(lat.toString()).append(",").append(lng.toString())
        val placeName = activity.getViewModel().placeLabel(result)
        if (placeName != "") {
            activity.setPlace(placeName, coordinates.toString())
            activity.lifecycleScope.launch(Dispatchers.IO, block = updatePlaceCoroutine(activity))
        } else {
            val message = activity.getViewModel().errorMessage(5, activity)
            val view2 = activity.binding!!.nestedScroll
            // The snackbar is skipped for an empty message, but the error report at the end still
            // runs.
            if (message != "") {
                val snackbar = Snackbar.make(view2, message, BaseTransientBottomBar.LENGTH_INDEFINITE)
                val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                snackbar.setAction("Ok", NoOpClickListener())
                textView!!.setMaxLines(5)
                snackbar.show()
            }
            activity.lifecycleScope.launch(Dispatchers.IO, block = reportPlaceErrorCoroutine(activity))
        }
    }
}
