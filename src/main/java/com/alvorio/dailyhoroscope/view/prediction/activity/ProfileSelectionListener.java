/*
 * Dialog list listener that makes the tapped profile the activity's selected user, records its
 * position, redraws the activity's view of it and closes the dialog. The click index i is used
 * directly as an index into the profiles list given at construction, so the list must match the
 * dialog's items in order.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.model.UserVarients;

import java.util.List;

public final class ProfileSelectionListener implements DialogInterface.OnClickListener {
    public final ConfirmProfileActivity activity;
    public final List profiles;

    public ProfileSelectionListener(ConfirmProfileActivity confirmProfileActivity, List list) {
        this.activity = confirmProfileActivity;
        this.profiles = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmProfileActivity confirmProfileActivity = this.activity;
        // userChanged is set only when a previous user with a non-null name exists and the tapped
        // name differs; this listener never clears it, so once true it stays true.
        if (confirmProfileActivity.selectedUser != null && confirmProfileActivity.selectedUser.getUserName() != null && !confirmProfileActivity.selectedUser.getUserName().equals(((UserVarients) this.profiles.get(i)).getUserName())) {
            confirmProfileActivity.userChanged = true;
        }
        confirmProfileActivity.selectedUser = (UserVarients) this.profiles.get(i);
        confirmProfileActivity.selectedUserPosition = i;
        // Both refreshSelectedUser and showUserDetails run after selectedUser and
        // selectedUserPosition are updated, so they see the new choice.
        confirmProfileActivity.refreshSelectedUser();
        confirmProfileActivity.showUserDetails(confirmProfileActivity.selectedUser);
        dialogInterface.dismiss();
    }
}
