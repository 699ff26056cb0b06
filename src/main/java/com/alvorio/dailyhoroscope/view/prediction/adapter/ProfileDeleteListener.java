/*
 * Receives the server's answer to a profile-deletion request from ProfileListAdapter and applies
 * it on the device. On status "0" it deletes the user's row from the local User_table. If that
 * user was the default profile, it promotes another profile to default, resets notifications and
 * restarts UserListAll on a fresh task. After that it removes the entry from UserListAll's profile
 * list. Both callbacks first close the adapter's progress dialog, and a tracking event follows
 * every non-error response, whatever its status.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileDeleteListener implements VolleyDataListener {

    /**
     * Index of the deleted profile in adapter.profiles, used both to pick the next default and to
     * remove the list entry.
     */
    public final int position;
    public final long userId;
    public final ProfileListAdapter adapter;

    public ProfileDeleteListener(ProfileListAdapter adapter, long userId, int position) {
        this.adapter = adapter;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void OnServerDataCompleted(String response) {


        String status = "";
        long deletedUserId = userId;

        try {

            // Exceptions here are discarded, so a dialog that can no longer be dismissed does not
            // stop the response from being handled.
            if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }

        } catch (Exception e) {

        }

        try {

            // A null response skips parsing and toasts, leaving only the tracking call below.
            if (response != null) {

                JSONObject jsonObject = new JSONObject(response);

                // Text that is not JSON, or JSON with no "status" key, throws JSONException, and
                // the catch below turns that into the failure toast.
                status = jsonObject.getString("status");

                if (status.equals("0")) {

                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.profile_delete_success), Toast.LENGTH_SHORT).show();

                    SQLiteOpenHelper appDatabase = AppDatabase.getInstance(adapter.context);

                    // Read before the row is deleted, so the comparison below uses the default
                    // user as it stood before this deletion.
                    long defaultUserId = StaticMethods.getDefaultUser(adapter.context).getUserId();

                    SQLiteDatabase database = appDatabase.getWritableDatabase();
                    // The delete runs in its own transaction, committed by
                    // setTransactionSuccessful before endTransaction.
                    database.beginTransaction();
                    database.delete("User_table", "userId = ?", new String[]{String.valueOf(deletedUserId)});
                    database.setTransactionSuccessful();
                    database.endTransaction();

                    if (deletedUserId == defaultUserId) {

                        adapter.defaultProfileChanged();

                        // Picks the first profile that is not the deleted one, assuming the
                        // deleted one is still at position in profiles: deleting position 0
                        // promotes index 1, and deleting position 3 promotes index 0.
                        int index = 0;
                        if (position == 0) {
                            index = 1;
                        }

                        StaticMethods.setAsDefaultProfile(adapter.context, adapter.profiles.get(index));

                        UserVarients.resetNotifications(adapter.context);
                        Intent intent = new Intent(adapter.context, UserListAll.class);
                        // These flags clear the whole back stack so that UserListAll starts as the
                        // only activity; finish and the transition below need adapter.context to
                        // be an AppCompatActivity, or the cast throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        adapter.context.startActivity(intent);

                        ((AppCompatActivity) adapter.context).finish();

                        ((AppCompatActivity) adapter.context).overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

                    }

                    //Removing deleted from Profile List
                    UserListAll.removeProfileAt(position);


                } else {

                    Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.profile_delete_failed), Toast.LENGTH_SHORT).show();

                }

            }


        } catch (JSONException e) {
            Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.profile_delete_failed), Toast.LENGTH_SHORT).show();

        }

        // Sent for any non-error response, including a failure status or a null response.
        String[] values = {"profile","scr_my_profiles","none","delete"};

        adapter.tracker.track(adapter.context,FirebaseTracker.MCA_SET,values);
    }

    @Override
    public void OnErrorReturned(VolleyError error) {

        try {

            if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }

        } catch (Exception e) {

        }

        // The error path shows a fixed English message instead of the profile_delete_failed
        // resource used when the status is not "0".
        Toast.makeText(adapter.context, "Couldn't delete profile. Please try again", Toast.LENGTH_SHORT).show();

    }
}
