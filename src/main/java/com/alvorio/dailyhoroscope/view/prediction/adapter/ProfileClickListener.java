/*
 * Handles a tap on one profile row of UserProfileAdapter. It loads that user into the adapter's
 * fragment as the first or the second profile, depending on the adapter's mode, records the index
 * of the choice and then closes the bottom sheet.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {

    public final int position;
    public final UserProfileAdapter adapter;

    public ProfileClickListener(UserProfileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Mode 0 fills the first slot, and any other mode value fills the second.
        if (adapter.mode == 0) {

            adapter.fragment.firstUser = adapter.fragment.userDao.getUserById((adapter.users.get(position).getUserId()));
            adapter.fragment.loadFirstProfile();

            adapter.fragment.firstProfileIndex = String.valueOf(position);
        }
        else {

            adapter.fragment.secondUser = adapter.fragment.userDao.getUserById((adapter.users.get(position).getUserId()));
            adapter.fragment.loadSecondProfile();

            // The second index is searched in the fragment's userList by userId rather than taken
            // from position; if no entry matches, secondProfileIndex keeps its earlier value.
            for (int i=0;i<adapter.fragment.userList.size();i++) {

                if (adapter.fragment.userList.get(i).getUserId() == adapter.users.get(position).getUserId())
                {
                    adapter.fragment.secondProfileIndex = String.valueOf(i);
                    break;
                }

            }


        }

        // Runs in both modes, so the sheet closes once a profile is picked.
        adapter.bottomSheet.dismiss();

    }
}
