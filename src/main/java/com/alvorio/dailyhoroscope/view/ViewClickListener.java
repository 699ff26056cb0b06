/*
 * Selects the nav_offers item on LauncherActivity's bottom navigation, so the bar's own selection
 * handling does the work.
 */
package com.alvorio.dailyhoroscope.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvorio.horoscope.marathi.R;

/**
 * The offer icon in the app bar does what the bottom bar's offers item does.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final LauncherActivity activity;
    public final AppCompatImageView view;

    public ViewClickListener(LauncherActivity activity, AppCompatImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // setSelectedItemId triggers the bottom bar's selection listener just as a tap on that
        // item would.
        activity.bottomNav.setSelectedItemId(R.id.nav_offers);
    }
}
