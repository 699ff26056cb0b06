/*
 * Handles a button of ProfileListAdapter's delete-confirmation dialog. The dialog is always
 * dismissed, and only when confirmed is true, and the network is available, does it start the
 * server deletion of the profile at adapter.position.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

public final class UserDeleteListener implements DialogInterface.OnClickListener {
    /**
     * true starts the deletion; false only closes the dialog.
     */
    public final boolean confirmed;
    public final ProfileListAdapter adapter;

    public UserDeleteListener(ProfileListAdapter adapter, boolean confirmed) {
        this.adapter = adapter;
        this.confirmed = confirmed;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        if (confirmed) {

            // adapter.position must already point at the profile chosen for deletion.
            long userId = adapter.profiles.get(adapter.position).getUserId();

            String serverUserID = StaticMethods.GetServerUserId(adapter.context);


            if (StaticMethods.isNetworkAvailable(adapter.context))
            {

                // ProfileDeleteListener dismisses adapter.progressDialog when the server replies
                // or the request fails.
                adapter.showProgressDialog(adapter.context);

               adapter.deleteProfile(serverUserID, adapter.position, userId);

            }
            else
            {

                // Without a network nothing is deleted, and only a toast is shown.
                Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.snackbar_text), Toast.LENGTH_SHORT).show();


            }

        }

    }
}
