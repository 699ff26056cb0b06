/*
 * Stores the token from a finished string task in shared preferences under the key fcm_token,
 * using the context held by the splash view model given to the constructor.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements OnCompleteListener<String> {
    public final SplashViewModel viewModel;

    public FcmTokenListener(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // On failure nothing is written, so any token stored earlier stays in place.
        if (task.isSuccessful()) {
            String result = task.getResult();
            SplashViewModel splashViewModel = this.viewModel;
            SharedPreferenceMethods.setToSharedPreference(splashViewModel.context, "fcm_token", result);
        }
    }
}
