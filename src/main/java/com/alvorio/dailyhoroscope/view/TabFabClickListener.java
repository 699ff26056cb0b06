/*
 * Closes the circular menu: hides each menu button along with its index, sets menuOpen to zero and
 * hides the overlay container.
 */
package com.alvorio.dailyhoroscope.view;

import android.view.View;

/**
 * A tap on the overlay behind the open circular menu closes the menu.
 */
public final class TabFabClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public TabFabClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int j = 0; j < activity.menuButtons.length; j++) {
            activity.hideMenuButton(activity.menuButtons[j], j);
        }
        // Zero is the value this listener uses to mark the menu as closed.
        activity.menuOpen = 0;
        activity.frameContainer.setVisibility(View.GONE);
    }
}
