/*
 * Handles the end of a sign-in task on the login screen. On success it takes the current user's
 * uid and launches two coroutines in the UserViewModel scope: one saves the email preference, and
 * the other fetches user data into a fresh LiveData. The activity then observes that LiveData
 * through LoginResultObserver and LoginSignupResultListener, and an analytics event is logged. On
 * failure it clears the loading state, logs a failure event and reports the task's result to
 * MoEngageEventTracker.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.FetchUserDataCoroutine;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.SaveEmailPreferenceCoroutine;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class LoginSignupCompleteListener implements OnCompleteListener {
    public final LoginActivity activity;
    /**
     * Handed unchanged to the LoginSignupResultListener that is built on the success path.
     */
    public final boolean launchFlag;

    public LoginSignupCompleteListener(LoginActivity activity, boolean launchFlag) {
        this.activity = activity;
        this.launchFlag = launchFlag;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            FirebaseAuth firebaseAuth = this.activity.firebaseAuth;
            // This uid keys both coroutines launched below.
            String uid = firebaseAuth.getCurrentUser().getUid();
            LoginActivity loginActivity = this.activity;
            UserViewModel userViewModel = loginActivity.getUserViewModel();
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(userViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new SaveEmailPreferenceCoroutine(loginActivity, uid, null));
            UserViewModel userViewModel2 = loginActivity.getUserViewModel();
            MutableLiveData liveData = new MutableLiveData<>();
            // If launching the fetch throws, the exception text is posted as an ERROR Resource, so
            // the observer attached below still receives a result.
            try {
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(userViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new FetchUserDataCoroutine(liveData, userViewModel2, uid, null));
            } catch (Exception e) {
                String message = e.toString();
                liveData.postValue(new Resource<>(Status.ERROR, null, message));
            }
            boolean z3 = this.launchFlag;
            // The activity is the lifecycle owner, so values reach the observer only while the
            // activity is started, and the observer is removed when the activity is destroyed.
            liveData.observe(loginActivity, new LoginResultObserver(new LoginSignupResultListener(loginActivity, z3)));
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "google_signup_SKIP");
            this.activity.analytics.logEvent("google_signup_SKIP", bundle);
            return;
        }
        LoginActivity loginActivity4 = this.activity;
        int i = LoginActivity.REQUEST_CODE;
        loginActivity4.setLoading(false);
        Bundle bundle2 = new Bundle();
        bundle2.putString("item_name", "Login screen SKIP_failed");
        this.activity.analytics.logEvent("SKIP_failed", bundle2);
        // getResult() on a failed task throws, so this path normally reports "result exception";
        // if it does return, its toString() is sent instead.
        try {
            task.getResult();
            MoEngageEventTracker.trackFirebaseAuthFailure(activity, task.getResult().toString());
        } catch (Exception e) {
            MoEngageEventTracker.trackFirebaseAuthFailure(activity, "result exception");
        }
    }
}
