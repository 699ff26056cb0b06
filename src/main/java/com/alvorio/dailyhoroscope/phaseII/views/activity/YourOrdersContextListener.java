/*
 * On the first context-available callback for the orders activity, sets injected, then casts the
 * generated component to EmptyCallback and the activity to YourOrdersActivity. Later callbacks
 * return at once because the flag is already set.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class YourOrdersContextListener implements OnContextAvailableListener {
    public final HiltAppCompatActivity activity;

    public YourOrdersContextListener(HiltAppCompatActivity hiltAppCompatActivity) {
        this.activity = hiltAppCompatActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltAppCompatActivity hiltAppCompatActivity = this.activity;
        if (!hiltAppCompatActivity.injected) {
            hiltAppCompatActivity.injected = true;
            EmptyCallback injector = (EmptyCallback) hiltAppCompatActivity.generatedComponent();
            YourOrdersActivity yourOrdersActivity = (YourOrdersActivity) hiltAppCompatActivity;
            // getClass throws NullPointerException if generatedComponent returned null.
            injector.getClass();
        }
    }
}
