/*
 * Binds each profile to a row that shows its name, and handles taps and long presses on that row.
 * A tap stores the row's profile as the default through StaticMethods, raises the refresh flags in
 * defaultProfileChanged and rebinds the list. A long press stores the row in position and opens an
 * OK/Cancel dialog. The dialog's listeners are given only the adapter and a flag. deleteProfile
 * posts the delete request and hands the row and profile id to the listener that handles its
 * result.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of UserListAll: a tap makes the profile the default one, a long press asks to delete it
 * (UserDeleteListener), and the delete is sent to the server (ProfileDeleteListener).
 */
public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileHolder> {
    /**
     * The rows, indexed by adapter position; while this is null the list shows no rows.
     */
    public List<UserVarients> profiles;
    public Context context;
    public FirebaseTracker tracker;
    public ProgressDialog progressDialog;
    /**
     * Adapter position of the row last long-pressed, overwritten by each long press; the dialog's
     * message is read from it.
     */
    public int position;

    /** A new default profile: the dependent screens refresh for it when the list closes. */
    public void defaultProfileChanged() {
        // All four flags are set to true after every tap, even a tap on the profile that was
        // already the default; the saved dates are cleared afterwards.
        SharedPreferenceMethods.setBoolean(context, "isEditedDefaultProfile", true);
        SharedPreferenceMethods.setBoolean(context, "shouldRefreshHoroscope", true);
        SharedPreferenceMethods.setBoolean(context, "shouldRefreshCareer", true);
        SharedPreferenceMethods.setBoolean(context, "shouldRefreshWealth", true);
        StaticMethods.removeDatesSaved(context, false);
    }

    @Override
    public ProfileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_single, parent, false));
    }

    @Override
    public void onBindViewHolder(ProfileHolder holder, int i) {
        UserVarients user = profiles.get(i);
        holder.name.setText(user.getUserName());
        // Both listeners read holder.getAdapterPosition() when they fire rather than i, because i
        // is fixed at bind time and goes stale when rows are inserted or removed without a rebind.
        holder.itemView.setOnClickListener(v -> {
            StaticMethods.setAsDefaultProfile(context, profiles.get(holder.getAdapterPosition()));
            defaultProfileChanged();
            // Rebinds every row, not only the rows whose default state changed.
            notifyDataSetChanged();
        });
        holder.itemView.setOnLongClickListener(v -> {
            position = holder.getAdapterPosition();
            new AlertDialog.Builder(context)
                    .setMessage(profiles.get(position).getUserName())
                    .setPositiveButton(android.R.string.ok, new UserDeleteListener(this, true))
                    .setNegativeButton(android.R.string.cancel, new UserDeleteListener(this, false))
                    .show();
            // Returning true consumes the long press, so the click listener doesn't fire for the
            // same touch.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return profiles == null ? 0 : profiles.size();
    }

    public void showProgressDialog(Context context) {
        // Kept in progressDialog so it can be dismissed later. It can't be cancelled, so the back
        // key and outside touches don't close it. Each call replaces the reference to any earlier
        // dialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Asks the server to delete the profile; ProfileDeleteListener removes it locally on status "0". */
    public void deleteProfile(String serverUserId, int position, long userId) {
        // position must still index profiles here, since that row's place JSON goes with the
        // request; rt carries the MD5 of the request name rather than the name itself.
        HashMap<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("DELETE-PROFILE"));
        params.put("userid", serverUserId);
        params.put("profileid", String.valueOf(userId));
        params.put("input", profiles.get(position).getUserPlaceJson());
        new VolleyClientHelper(new ProfileDeleteListener(this, userId, position)).getData(context, ServerCalls.baseUrl, params);
    }

    public static class ProfileHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ProfileHolder(View view) {
            super(view);
            // Looked up once per holder, so binding a row doesn't search its view tree.
            name = view.findViewById(R.id.profilename);
        }
    }
}
