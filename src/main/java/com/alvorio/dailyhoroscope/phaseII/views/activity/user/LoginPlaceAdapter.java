/*
 * ArrayAdapter of place strings for the login screen, with rows from item_place and text in
 * tv_place. getFilter returns the LoginPlaceFilter passed at construction in place of the default
 * filter.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.marathi.R;

public final class LoginPlaceAdapter extends ArrayAdapter<String> {
    public final LoginPlaceFilter placeFilter;

    public LoginPlaceAdapter(LoginActivity loginActivity, LoginPlaceFilter loginPlaceFilter) {
        super(loginActivity, R.layout.item_place, R.id.tv_place);
        this.placeFilter = loginPlaceFilter;
    }

    @Override
    public final Filter getFilter() {
        return this.placeFilter;
    }
}
