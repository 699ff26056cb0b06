/*
 * RecyclerView adapter over a list of UserVarients for one gender. Each row shows the name, then
 * birth date with place, and a tap reports that user with the adapter's gender to the
 * UserSelectionListener. The list is held by reference, not copied, so changes the owner makes
 * need a notify call before they show.
 */
package com.astrology.app.ui.compatibility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

/**
 * The stored profiles of one gender in the compatibility screen's bottom sheet; a tap picks one.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.Holder> {
    public interface UserSelectionListener {
        void onUserSelected(UserVarients user, String gender);
    }

    private final Context context;
    private final ArrayList<UserVarients> users;
    private final String gender;
    private final UserSelectionListener listener;

    public UserListAdapter(Context context, ArrayList<UserVarients> users, String gender, UserSelectionListener listener) {
        this.context = context;
        this.users = users;
        this.gender = gender;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.compatibility_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserVarients user = users.get(position);
        holder.name.setText(user.getUserName());
        // Two spaces separate birth date and place; a null part shows as the text null.
        holder.details.setText(user.getUserDob() + "  " + user.getUserPob());
        // The lambda captures this row's user, so each rebind replaces the listener and a tap
        // never reports a stale item.
        holder.itemView.setOnClickListener(v -> listener.onUserSelected(user, gender));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.compat_user_name);
            details = view.findViewById(R.id.compat_user_details);
        }
    }
}
