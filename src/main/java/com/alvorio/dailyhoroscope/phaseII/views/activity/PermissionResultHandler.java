/*
 * Serves two roles, depending on the activity it wraps. As an activity-result callback inside a
 * push-library PermissionActivity, it passes the boolean result to a task run through the core
 * library. It then takes a granted or a denied branch, each calling into the push permission
 * package with the activity's application context and intent extras, and finishes the activity. As
 * a sign-in listener wrapping a ChangeLanguageActivity, it shows the progress bar, starts a login
 * through the user view model with the received string, and observes the result with the activity
 * as lifecycle owner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.databinding.ChangeLanguageBinding;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.utils.Status;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel;
import com.moengage.pushbase.internal.activity.PermissionActivity;

public final class PermissionResultHandler implements GoogleSync.SignInListener, ActivityResultCallback {
    public PermissionResultHandler (AppCompatActivity activity) {
        this.activity = activity;
    }
    public final AppCompatActivity activity;

    @Override
    public final void onActivityResult(Object activityResult) {
        PermissionActivity permissionActivity = (PermissionActivity) activity;
        // The cast and unboxing happen before the try, so a null or non-Boolean result throws out
        // of this method instead of being caught.
        boolean isGranted = (Boolean) activityResult;

        try {
            com.moengage.core.internal.global.b.a()
                    .execute(new com.moengage.pushbase.internal.permission.i(isGranted));
            if (isGranted) {
                com.moengage.core.internal.logger.f.a_2.b(0,
                        new com.moengage.pushbase.internal.activity.c_2(permissionActivity), 3);
                com.moengage.pushbase.internal.permission.n.b(permissionActivity.getApplicationContext(),
                        permissionActivity.getIntent().getExtras());
            } else {
                com.moengage.core.internal.logger.f.a_2.b(0,
                        new com.moengage.pushbase.internal.activity.d(permissionActivity), 3);
                com.moengage.pushbase.internal.permission.n.a(permissionActivity.getApplicationContext(),
                        permissionActivity.getIntent().getExtras());
            }

            com.moengage.core.internal.logger.f.a_2.b(0,
                    new com.moengage.pushbase.internal.activity.e(permissionActivity), 3);
            // finish is reached only when every earlier step succeeds. If any step throws, the
            // Throwable is caught and passed on, and the activity stays open.
            permissionActivity.finish();
            return;
        } catch (Throwable t) {
            com.moengage.core.internal.logger.f.a_2.a(1, t,
                    new com.moengage.pushbase.internal.activity.f(permissionActivity));
        }
    }

    @Override
    public final void onSignIn(String answer) {
        ChangeLanguageActivity launcher = (ChangeLanguageActivity) this.activity;
        ChangeLanguageBinding binding = launcher.binding;

        binding.progressBar.setVisibility(View.VISIBLE);
        UserViewModel userViewModel = (UserViewModel) launcher.userViewModel.getValue();
        MutableLiveData loginResponse = new MutableLiveData<>();
        try {
            // If login throws, an ERROR Resource carrying the exception text is posted to the same
            // LiveData, so the observer still receives an outcome.
            userViewModel.login(loginResponse, answer);

        } catch (Exception e) {
            loginResponse.postValue(new Resource<>(Status.ERROR, null, e.toString()));
        }
        ChangeLanguageActivity.LoginResultHandler activityCallback = new ChangeLanguageActivity.LoginResultHandler(launcher);
        // The observer is attached after login starts. LiveData delivers its latest value to a
        // newly active observer, so a value set before this point is not lost.
        loginResponse.observe(launcher, new ChangeLanguageActivity.LoginResultObserver(activityCallback));
    }
}
