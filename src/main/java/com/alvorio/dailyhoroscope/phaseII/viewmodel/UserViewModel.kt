/*
 * Holds the Android context used for database access, runs the e-mail login off the main thread,
 * and turns place results and error codes into display text.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.horoscope.marathi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sign-in and profile entry: logs in by e-mail (UserLoginLambda), stores the account's profiles,
 * and turns a place search result into the text shown for the place of birth.
 */
class UserViewModel(val context: Context) : ViewModel(), LifecycleObserver {

    /**
     * Looks the database up through AppDatabase.getInstance on every call instead of keeping it in
     * a field.
     */
    fun userDatabase(): AppDatabase = AppDatabase.getInstance(context)

    /** Signs in with the e-mail; the outcome is posted into loginResult. */
    fun login(loginResult: MutableLiveData<Resource<Boolean>>, email: String) {
        // viewModelScope ties the login to this view model's lifetime, and Dispatchers.IO keeps it
        // off the main thread; the outcome reaches the caller through loginResult.
        viewModelScope.launch(Dispatchers.IO) { UserLoginLambda(loginResult, this@UserViewModel, email)() }
    }

    /** "City, State, Country" from the place's address parts; "" when it has none. */
    fun placeLabel(place: PlaceListItem): String {
        // Null long_name entries are skipped: parts "Pune", null and "India" give "Pune, India",
        // and a null address_components list gives an empty string.
        return place.address_components?.mapNotNull { it.long_name }?.joinToString(", ") ?: ""
    }

    /** The message for an input error code; 5 is a place that gives no usable name. */
    fun errorMessage(code: Int, context: Context): String {
        return when (code) {
            5 -> context.getString(R.string.text_no_places)
            else -> ""
        }
    }
}
