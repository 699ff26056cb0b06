/*
 * ArrayAdapter of place strings for the edit-user screen that draws rows from item_place into
 * tv_place. Its getFilter returns the supplied UserEditPlaceFilter, which replaces ArrayAdapter's
 * built-in filtering.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.alvorio.horoscope.marathi.R;

public final class EditUserPlaceAdapter extends ArrayAdapter<String> {
    public final UserEditPlaceFilter placeFilter;

    public EditUserPlaceAdapter(UserEditActivity userEditActivity, UserEditPlaceFilter userEditPlaceFilter) {
        super(userEditActivity, R.layout.item_place, R.id.tv_place);
        this.placeFilter = userEditPlaceFilter;
    }

    @Override
    public final Filter getFilter() {
        return this.placeFilter;
    }
}
