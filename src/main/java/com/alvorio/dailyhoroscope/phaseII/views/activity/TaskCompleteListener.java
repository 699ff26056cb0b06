/*
 * Completion listener for a Play services Task tied to a ChangeLanguageActivity. On success it
 * hides the progress bar and starts Google sign-in through DialogHelper.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.databinding.ChangeLanguageBinding;
import com.alvorio.dailyhoroscope.phaseII.utils.DialogHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    public final ChangeLanguageActivity activity;

    public TaskCompleteListener(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed or cancelled task does nothing here, so the progress bar keeps whatever
        // visibility it had.
        if (task.isSuccessful()) {
            ChangeLanguageActivity activity = this.activity;
            ChangeLanguageBinding binding = activity.binding;

            binding.progressBar.setVisibility(View.GONE);
            DialogHelper.startGoogleSignIn(activity);
        }

    }
}
