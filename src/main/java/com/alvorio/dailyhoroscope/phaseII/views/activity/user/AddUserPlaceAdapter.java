/*
 * ArrayAdapter of place strings for the add-user screen that draws each row from item_place into
 * tv_place. getFilter returns the UserAddPlaceFilter given at construction instead of
 * ArrayAdapter's own filter.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.marathi.R;

public final class AddUserPlaceAdapter extends ArrayAdapter<String> {
    public final UserAddPlaceFilter placeFilter;

    public AddUserPlaceAdapter(UserAddActivity userAddActivity, UserAddPlaceFilter userAddPlaceFilter) {
        super(userAddActivity, R.layout.item_place, R.id.tv_place);
        this.placeFilter = userAddPlaceFilter;
    }

    @Override
    public final Filter getFilter() {
        return this.placeFilter;
    }
}
