/*
 * RecyclerView adapter that shows one row per UserVarients entry, filling in only the user name.
 * Each bind attaches a UserVariantClickListener holding that row's holder and entry, and the
 * listener passes the entry to the context's UserVariantSelectionListener. The variants list is
 * public and mutable, and the adapter reads it again on every count and bind.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.dailyhoroscope.databinding.ProfileSingleBinding;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class UserVariantAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; entries are cast to UserVarients when bound.
     */
    public ArrayList variants = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.variants.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LinearItemViewHolder linearItemViewHolder = (LinearItemViewHolder) viewHolder;
        UserVarients userVarients = (UserVarients) this.variants.get(i);
        linearItemViewHolder.binding.profilename.setText(userVarients.getUserName());
        linearItemViewHolder.itemView.setOnClickListener(new UserVariantClickListener(linearItemViewHolder, userVarients));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_single, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.profilename);
        // profile_single must contain a profilename child. Without it, holder creation stops with
        // a NullPointerException that names the missing resource.
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.profilename);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root LinearLayout fills both the root slot and the second layout slot of
        // the binding.
        return new LinearItemViewHolder(new ProfileSingleBinding(linearLayout, linearLayout, textView));
    }

    /**
     * Implemented by the context of the item views, which UserVariantClickListener casts to this
     * type before reporting the chosen entry.
     */
    public interface UserVariantSelectionListener {
        void onUserSelected(UserVarients varient);
    }
}
