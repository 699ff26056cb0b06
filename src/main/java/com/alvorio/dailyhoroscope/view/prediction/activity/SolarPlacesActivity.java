/*
 * Searches places as the user types and returns the picked place to the caller through the result
 * code. Each edit of at least three characters goes to PlacesViewModel, whose placesLiveData this
 * screen observes. Each reply replaces both the item list and the adapter's address strings. A row
 * tap reads the same index from placeItems and finishes with the address and coordinates. Errors,
 * empty replies and lost connectivity finish the screen at once.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.AddressComponent;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.Places;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel;
import com.alvorio.horoscope.marathi.R;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Place picker of the profile form and of the Your Today current location. Typing three or more
 * characters searches the places service; picking a row returns result code 4 with ADDRESS and
 * LAT_LNG ("lat,lng"). 5: no place found, 6: the search failed, 7: no internet, 0: cancelled.
 */
public class SolarPlacesActivity extends AppCompatActivity {

    public PlacesViewModel placesViewModel;
    public ArrayAdapter<String> adapter;
    public final List<PlaceListItem> placeItems = new ArrayList<>();
    /**
     * One random token per screen, sent with every search made from that screen.
     */
    public final String token = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar_places);
        EditText searchText = findViewById(R.id.placesearch);
        ListView placeList = findViewById(R.id.placelist);
        // The adapter starts with an empty list and is filled only by observed replies.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        placeList.setAdapter(adapter);

        placesViewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(PlacesViewModel.class);
        placesViewModel.placesLiveData.observe(this, new Observer<Places>() {
            @Override
            public void onChanged(Places places) {
                // A null or error reply ends the screen with 6 rather than keeping the old
                // results.
                if (places == null || places.isError()) {
                    finishWith(6, null);
                    return;
                }
                if (places.getList() == null || places.getList().isEmpty()) {
                    finishWith(5, null);
                    return;
                }
                // Both lists are cleared and then filled in the same order, so a row's position
                // indexes placeItems.
                placeItems.clear();
                adapter.clear();
                for (PlaceListItem item : places.getList()) {
                    placeItems.add(item);
                    adapter.add(addressOf(item));
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim();
                // Queries shorter than three characters after trimming send nothing and leave the
                // earlier results shown.
                if (query.length() < 3) {
                    return;
                }
                // Lost connectivity closes the picker with 7 at the first qualifying keystroke.
                if (!StaticMethods.isNetworkAvailable(SolarPlacesActivity.this)) {
                    finishWith(7, null);
                    return;
                }
                // Every qualifying edit sends a new search, and the reply arrives through
                // placesLiveData.
                placesViewModel.searchPlaces(new PlacesRequest("none", "auto", query, 0, token, false));
            }
        });

        placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlaceListItem item = placeItems.get(position);
                // A place without geometry or location has no coordinates to return, so it is
                // reported the same way as no place found.
                if (item.getGeometry() == null || item.getGeometry().getLocation() == null) {
                    finishWith(5, null);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("ADDRESS", addressOf(item));
                // Latitude comes first, then longitude, joined by a comma, for example
                // "18.52,73.85".
                data.putExtra("LAT_LNG", item.getGeometry().getLocation().getLat() + "," + item.getGeometry().getLocation().getLng());
                finishWith(4, data);
            }
        });
    }

    // The place's names from the most to the least specific, e.g. "Pune, Maharashtra, India".
    public static String addressOf(PlaceListItem item) {
        StringBuilder address = new StringBuilder();
        // Components without a long name are skipped, and a place with no components gives an
        // empty string.
        if (item.getAddress_components() != null) {
            for (AddressComponent component : item.getAddress_components()) {
                if (component.getLong_name() == null) {
                    continue;
                }
                if (address.length() > 0) {
                    address.append(", ");
                }
                address.append(component.getLong_name());
            }
        }
        return address.toString();
    }

    public void finishWith(int resultCode, Intent data) {
        // data is null for every result code except 4.
        setResult(resultCode, data);
        finish();
    }
}
