/*
 * Click listener that calls onBackPressed on its Activity, so the arrow follows the same path as
 * the system back key, including any override of it.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Activity;
import android.view.View;

/** Toolbar navigation arrow: acts as the back key of its screen. */
public final class BackNavigationListener implements View.OnClickListener {
    public final Activity activity;

    public BackNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
