/*
 * Reports a newly added user profile to MoEngage and to Firebase Analytics as a new_user_addition
 * event.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.os.Bundle
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.google.firebase.analytics.FirebaseAnalytics

// Analytics helper for new-user added events.
class NewUserAnalyticsAction(private val activity: UserAddActivity, private val timeOfBirth: String) {
    operator fun invoke() {
        MoEngageEventTracker.setProfileEventActions(
            activity.applicationContext,
            "Add New User",
            activity.localClassName,
            activity.userProfile
        )
        // Firebase Analytics
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        // Values are read from the activity when invoke runs, so it must be called after the name,
        // birth date, place and gender are set; only the time of birth comes from the constructor.
        val firebaseBundle = Bundle()
        firebaseBundle.putString("user_name", activity.userName)
        firebaseBundle.putString("user_dob", activity.userDob)
        firebaseBundle.putString("place_of_birth", activity.placeOfBirth)
        firebaseBundle.putString("time_of_birth", timeOfBirth)
        firebaseBundle.putString("gender", activity.gender)
        mFirebaseAnalytics.logEvent(
            "new_user_addition",
            firebaseBundle
        )
    }
}
