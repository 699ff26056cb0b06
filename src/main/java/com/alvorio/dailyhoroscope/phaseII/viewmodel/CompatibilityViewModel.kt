/*
 * Compatibility view model. The profile loaders read the local database on the IO dispatcher and
 * post SUCCESS or ERROR. postCompatibilityService turns the callback-based web request into a
 * suspending call that resumes once with the server's answer. loadProfiles posts into the same
 * profilesLiveData on every call, so repeated calls refresh one observed stream.
 * loadCompatibilityProfiles returns a new LiveData each time.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityBoyGirlRequestModel
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The compatibility (porutham) check: the stored profiles to pick from, and the request that
 * sends the boy's and girl's birth data.
 */
class CompatibilityViewModel(val context: Context) : ViewModel(), LifecycleObserver {
    /** Filled in place by the screen before each check. */
    val requestModel = CompatibilityBoyGirlRequestModel()

    val profilesLiveData = MutableLiveData<Resource<MutableList<UserVarients>>>()

    fun loadProfiles(): MutableLiveData<Resource<MutableList<UserVarients>>> {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // toMutableList gives the screen a list it can change. Any exception from the
                // database becomes ERROR with its text.
                profilesLiveData.postValue(Resource(Status.SUCCESS, AppDatabase.getInstance(context).getAllProfiles().toMutableList(), null))
            } catch (e: Exception) {
                profilesLiveData.postValue(Resource(Status.ERROR, null, e.toString()))
            }
        }
        return profilesLiveData
    }

    /** The profile stored under [profileId] (the one just added), to show on the screen's card. */
    fun loadCompatibilityProfiles(profileId: Int): MutableLiveData<Resource<UserVarients>> {
        val result = MutableLiveData<Resource<UserVarients>>()
        viewModelScope.launch(Dispatchers.IO) {
            val profile = AppDatabase.getInstance(context).getUserById(profileId.toLong())
            // A missing row is not an exception here. A null profile posts ERROR with "no profile"
            // and the id, e.g. "no profile 7".
            result.postValue(if (profile != null) Resource(Status.SUCCESS, profile, null) else Resource(Status.ERROR, null, "no profile $profileId"))
        }
        return result
    }

    /** Posts the request JSON and answers with the server's result page. */
    suspend fun postCompatibilityService(inputJson: String, profile: UserVarients?): Resource<String> =
        suspendCoroutine { continuation ->
            val params = HashMap<String, String?>()
            // The request type is sent as the md5 hash of its name, not as the name itself.
            params[Constants.RT] = StaticMethods.md5("PORUTHAM")
            params[Constants.INPUT] = inputJson
            // Both callbacks resume the same continuation, which accepts only one resume. Exactly
            // one of them must fire per request.
            WebServiceListener(object : WebServiceListener.ResponseCallback {
                override fun onSuccess(output: String?) {
                    // A null server answer still counts as SUCCESS, with null data.
                    continuation.resume(Resource(Status.SUCCESS, output, null))
                }

                override fun onFailure(e: Exception?) {
                    continuation.resume(Resource(Status.ERROR, null, e?.toString()))
                }
            }, context).setPostRequest(context, params)
            // The event is recorded right after the request is sent and before any answer, so it
            // is logged whether or not the check succeeds.
            MoEngageEventTracker.setHoroscopeCompatibilityAction(context, inputJson)
        }
}
