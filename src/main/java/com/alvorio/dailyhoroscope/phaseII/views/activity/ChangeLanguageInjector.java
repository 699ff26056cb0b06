/*
 * Runs on a BaseLanguageActivity's context-available callback. It sets hasInjected, casts the
 * generated component to LanguageChangeHandler and calls applyLanguage with the activity, which
 * must be a ChangeLanguageActivity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChangeLanguageInjector implements OnContextAvailableListener {
    public final BaseLanguageActivity activity;

    public ChangeLanguageInjector(BaseLanguageActivity baseLanguageActivity) {
        this.activity = baseLanguageActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseLanguageActivity baseLanguageActivity = this.activity;
        if (baseLanguageActivity.hasInjected) {
            return;
        }
        // Setting the flag first means a repeated callback returns early, even if applyLanguage
        // throws.
        baseLanguageActivity.hasInjected = true;
        ((LanguageChangeHandler) baseLanguageActivity.generatedComponent()).applyLanguage((ChangeLanguageActivity) baseLanguageActivity);
    }
}
