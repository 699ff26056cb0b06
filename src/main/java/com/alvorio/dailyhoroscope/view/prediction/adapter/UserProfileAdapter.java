/*
 * Lists user profiles by name in a bottom sheet so that one can be chosen for
 * CoupleHoroscopeFragment. Tapping a row hands control to a ProfileClickListener, which loads that
 * user into the fragment and dismisses the sheet. The adapter is built empty, and the caller fills
 * its public fields before attaching it.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CoupleHoroscopeFragment;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class UserProfileAdapter extends RecyclerView.Adapter<UserProfileAdapter.UserProfileViewHolder> {

    /**
     * Must be set before the RecyclerView asks for the count, since getItemCount reads its size.
     */
    public List<UserVarients> users;
    /**
     * 0 makes a pick fill the first profile slot; any other value fills the second.
     */
    public int mode;
    public BottomSheetDialog bottomSheet;
    public CoupleHoroscopeFragment fragment;


    public UserProfileAdapter() {
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(UserProfileViewHolder placeHolder, int position) {

        placeHolder.nameText.setText(users.get(position).getUserName());


        // A new listener is made on every bind so that it carries this row's current position.
        ProfileClickListener profileClickListener = new ProfileClickListener(this,position);


        placeHolder.container.setOnClickListener(profileClickListener);

    }

    @Override
    public UserProfileViewHolder onCreateViewHolder(ViewGroup autoDetectHolder, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(autoDetectHolder.getContext());
        View view = layoutInflater.inflate(R.layout.profile_single, autoDetectHolder, false);
        UserProfileViewHolder userProfileViewHolder = new UserProfileViewHolder(view);
        // Views are looked up once per holder and reused on each bind.
        userProfileViewHolder.container = view.findViewById(R.id.profilelayout);
        userProfileViewHolder.nameText = view.findViewById(R.id.profilename);


        return userProfileViewHolder;
    }


    public final class UserProfileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public LinearLayout container;

        public UserProfileViewHolder(View view) {
            super(view);
        }

    }

}
