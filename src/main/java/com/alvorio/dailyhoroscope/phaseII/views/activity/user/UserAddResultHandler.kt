/*
 * Observes the result of saving a new profile in UserAddActivity. On success it writes the
 * returned ID into activity.userProfile, then takes the first matching navigation path from the
 * request code, the PICK_PROFILE extra, the activity's source and the shared
 * AppConstants.lastScreen. Afterwards it finishes the activity unless the source is AddToCart,
 * applies the transition and launches postSaveAction on the IO dispatcher. On error it hides the
 * progress bar and shows an unable-to-save snackbar.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.view.prediction.activity.NoOpClickListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileHolder
import com.alvorio.dailyhoroscope.phaseII.views.activity.CompatibilityProfileResultHandler
import com.alvorio.dailyhoroscope.phaseII.views.activity.FunctionObserverAdapter
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll
import com.alvorio.horoscope.marathi.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserAddResultHandler(private val activity: UserAddActivity) : (Resource<Any>) -> Unit {

    override fun invoke(resource: Resource<Any>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The save result is the new profile ID.
                val insertedId = (resource.data as Number).toLong()
                // Set before branching so that setAsDefaultProfile below sees the saved ID in
                // userProfile.
                activity.userProfile.userId = insertedId
                // Branch order matters: a request code of 1005 wins over the PICK_PROFILE extra,
                // which wins over every source check.
                if (activity.requestCode == 1005) {
                    // Hand the new profile back to the caller.
                    val result = Intent()
                    UserVarients.setOptedProfile(insertedId)
                    result.putExtra("CONTEXT", 1005)
                    activity.setResult(Activity.RESULT_OK, result)
                } else if (activity.intent != null &&
                    activity.intent.hasExtra("PICK_PROFILE") &&
                    activity.intent.getIntExtra("PICK_PROFILE", 0) == 1005
                ) {
                    // Only the anonymous source clears saved dates and makes the new profile the
                    // default before the list opens.
                    if (activity.source == "anonymous") {
                        StaticMethods.removeDatesSaved(activity, false)
                        StaticMethods.setAsDefaultProfile(activity, activity.userProfile)
                    }
                    // NEW_TASK with CLEAR_TASK removes the existing back stack, so UserListAll
                    // becomes the only activity in the task.
                    val intent = Intent(activity, UserListAll::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("from", "googleSync")
                    activity.startActivity(intent)
                } else if (activity.source == "compatibility") {
                    val compatibilityActivity: ChooseCompatabilityProfileActivity?
                    // Reads the held compatibility screen under the holder's lock.
                    synchronized(ChooseCompatabilityProfileHolder) {
                        compatibilityActivity = ChooseCompatabilityProfileHolder.activity
                    }
                    // toInt keeps only the low 32 bits, so an ID above Int.MAX_VALUE would wrap.
                    val profileId = insertedId.toInt()
                    // A null held screen makes the !! below throw, which the catch swallows, so no
                    // refresh happens and the rest of the success path still runs.
                    try {
                        compatibilityActivity!!.showLoader()
                        compatibilityActivity.profiles.clear()
                        compatibilityActivity.getViewModel().loadProfiles().observe(compatibilityActivity, FunctionObserverAdapter { CompatibilityProfileResultHandler(compatibilityActivity, profileId)(it as Resource<*>) })
                    } catch (_: Exception) {
                        // Refresh failures are ignored.
                    }
                } else if (activity.source == "Matching") {
                    activity.finish()
                } else if (activity.source == "AddToCart") {
                    // The AddToCart path keeps this activity open; the finish call below is
                    // skipped for it.
                    val addtoCartListener = AddtoCartListener()
                    addtoCartListener.AddtoCartListener(activity, activity, insertedId.toInt(), true, "buy_now")
                } else if (activity.source != "ConfirmProfile" && activity.source != "LanguageList") {
                    if (AppConstants.lastScreen == "compatibilityProfileAdd") {
                        // lastScreen is cleared once consumed, so the redirect happens only for
                        // this save.
                        AppConstants.lastScreen = ""
                        val intent = Intent(activity, ChooseCompatabilityProfileActivity::class.java)
                        intent.putExtra("from", "userAdd")
                        activity.startActivity(intent)
                    } else if (AppConstants.lastScreen == "matchingProfileAdd") {
                        AppConstants.lastScreen = ""
                    } else {
                        // Default path: the new profile becomes the default and the launcher opens
                        // with from set to ADD.
                        StaticMethods.removeDatesSaved(activity, false)
                        StaticMethods.setAsDefaultProfile(activity, activity.userProfile)
                        val intent = Intent(activity, LauncherActivity::class.java)
                        intent.putExtra("from", "ADD")
                        activity.startActivity(intent)
                    }
                } else {
                    SharedPreferenceMethods.setIntToSharedPreference(activity, "newProfileIndex", insertedId.toInt())
                }

                if (activity.source != "AddToCart") activity.finish()
                // The transition is applied on every success, including AddToCart where the
                // activity stays open.
                activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)

                // Runs after navigation for every success branch.
                activity.lifecycleScope.launch(Dispatchers.IO, block = postSaveAction(activity))
            }
            Status.ERROR -> {
                // Errors keep the user on the form with the progress bar hidden.
                activity.binding!!.progressUser.visibility = View.GONE
                val anchor = activity.binding!!.nestedScroll
                val msg = activity.getString(R.string.unable_to_save)
                if (msg != "") {
                    val snackbar = Snackbar.make(anchor, msg, BaseTransientBottomBar.LENGTH_INDEFINITE)
                    val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                    // The Ok action does nothing itself; tapping it only dismisses the indefinite
                    // snackbar.
                    snackbar.setAction("Ok", NoOpClickListener())
                    textView!!.setMaxLines(5)
                    snackbar.show()
                }
            }
            else -> {}
        }
    }
}
