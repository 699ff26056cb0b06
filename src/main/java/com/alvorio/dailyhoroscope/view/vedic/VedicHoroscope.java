/*
 * Shows a grid of eight horoscope sections and makes sure the default user's stored horoscope
 * exists in the current format and language. onCreate builds the grid, whose taps open
 * HoroscopeSubView with the tapped index. It then loads the default user and either fetches a new
 * horoscope from the server or re-saves the stored one. fetchHoroscope posts the user's place data
 * with Volley, and on success saveHoroscope writes the horoscope and language code to
 * CartDatabase. The progressDialog field is shared by fetchHoroscope and the static
 * dismissProgressDialog, and a user with id ZERO or no default user gets the retry prompt.
 */
package com.alvorio.dailyhoroscope.view.vedic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.dailyhoroscope.view.vedic.Model.GridViewItem;
import com.alvorio.horoscope.marathi.R;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import app.core.main.ui.vedic.DismissListener;
import app.core.main.ui.vedic.adapter.HoroscopeGridAdapter;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VedicHoroscope extends BaseActivity {

    public GridView gridView;
    public List<GridViewItem> items;
    public UserVarients userVarients;
    public ProgressDialog progressDialog;
    /**
     * A user id equal to this value is treated as having no user.
     */
    public static final int ZERO = 0;
    /**
     * Holds the last successful server response; until a fetch succeeds it is the four-letter
     * string "null", not a null reference.
     */
    public String horoscopeJson = "null";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscope);
        gridView = findViewById(R.id.gridview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        });
        items = new ArrayList<>();
        items.clear();
        // The order added here fixes each grid position, from 0 for birth details to 7 for
        // transit, and that index is what the click handler passes on.
        GridViewItem item1 = new GridViewItem();
        item1.setTitle(getString(R.string.birth_details_capital));
        item1.setIcons(R.drawable.dateofbirth);
        items.add(item1);
        GridViewItem item2 = new GridViewItem();
        item2.setTitle(getString(R.string.fav_preriods_capital));
        item2.setIcons(R.drawable.favourable);
        items.add(item2);
        GridViewItem item3 = new GridViewItem();
        item3.setTitle(getString(R.string.bhava_predictions_capital));
        item3.setIcons(R.drawable.bhava_predi);
        items.add(item3);
        GridViewItem item4 = new GridViewItem();
        item4.setTitle(getString(R.string.dasa_predictions_capital));
        item4.setIcons(R.drawable.dasa_predi);
        items.add(item4);
        GridViewItem item5 = new GridViewItem();
        item5.setTitle(getString(R.string.kuja_dosha_capital));
        item5.setIcons(R.drawable.kuja);
        items.add(item5);
        GridViewItem item6 = new GridViewItem();
        item6.setTitle(getString(R.string.remedies_capital));
        item6.setIcons(R.drawable.remedies);
        items.add(item6);
        GridViewItem item7 = new GridViewItem();
        item7.setTitle(getString(R.string.yogas_capital));
        item7.setIcons(R.drawable.yogashoro);
        items.add(item7);
        GridViewItem item8 = new GridViewItem();
        item8.setTitle(getString(R.string.transit_capital));
        item8.setIcons(R.drawable.transit);
        items.add(item8);
        gridView.setAdapter(new HoroscopeGridAdapter(this,items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Online, any section opens at once. Offline, it opens only if a stored horoscope
                // exists; otherwise the retry prompt is shown on the grid.
                if (StaticMethods.isNetworkAvailable(VedicHoroscope.this)) {
                    Activity activity = VedicHoroscope.this;
                    Intent intent = new Intent(activity, HoroscopeSubView.class);
                    // The sub view receives the tapped position under "SUB-ITEM".
                    intent.putExtra("SUB-ITEM", i);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

                } else if (userVarients == null || userVarients.getUserHoroscope() == null) {
                    StaticMethods.retry(VedicHoroscope.this, gridView);
                } else {
                    Activity activity = VedicHoroscope.this;
                    Intent intent = new Intent(activity, HoroscopeSubView.class);
                    intent.putExtra("SUB-ITEM", i);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                }
            }
        });

        // Assigned after the click listener is set, but the listener reads the field only when
        // tapped, so it sees this value.
        userVarients = StaticMethods.getDefaultUser(VedicHoroscope.this);
        if (userVarients != null && userVarients.getUserId() != ZERO) {

            // A missing or empty stored horoscope is fetched only when online; offline, nothing is
            // loaded until a section is tapped.
            if (userVarients.getUserHoroscope() == null || userVarients.getUserHoroscope().equals("")) {
                if (StaticMethods.isNetworkAvailable(VedicHoroscope.this)) {
                    fetchHoroscope(userVarients);
                }
            } else {

                // Only a stored horoscope with a "section" entry is in the current format
                boolean isCorrectOlderVersion = false;
                try {
                    JSONObject horoObject = new JSONObject(userVarients.getUserHoroscope());
                    if (horoObject.has("section"))
                        isCorrectOlderVersion = true;
                } catch (Exception e) {
                }
                // The stored horoscope is fetched again when its language is unset, differs from
                // the current languageCode, or lacks "section". Otherwise the same string is saved
                // again, which also runs the first-visit scroll hint.
                if (userVarients.getUserLang() == null || !userVarients.getUserLang().equals(CurrentSelectedStaticVariables.languageCode) ||
                        !isCorrectOlderVersion) {
                    if (StaticMethods.isNetworkAvailable(VedicHoroscope.this)) {
                        fetchHoroscope(userVarients);
                    }
                } else {
                    saveHoroscope(userVarients.getUserHoroscope());
                }
            }

        } else {
            StaticMethods.retry(VedicHoroscope.this, gridView);
        }
    }


    // Stores the horoscope for the default user and, on the first visit, scrolls the grid as a hint
    public final void saveHoroscope(String encodeString) {
        userVarients.setUserHoroscope(encodeString);
        userVarients.setUserLang(CurrentSelectedStaticVariables.languageCode);
        CartDatabase database = CartDatabase.getInstance(VedicHoroscope.this);
        // updateUser returns a count, and 0 is treated as a failed save and shown as a toast; the
        // database is closed either way.
        int value = database.updateUser(userVarients, userVarients.getUserId());
        if (value == 0) {
            Toast.makeText(VedicHoroscope.this, "Horoscope generation failed!", Toast.LENGTH_LONG).show();
        }
        database.close();

        SharedPreferences pref = getSharedPreferences("AppSettings",MODE_PRIVATE);
        // The flag defaults to true, so the hint runs on the first save. One scroll runs at 300 ms
        // and moves to position 5 over 1500 ms, and a second at 1850 ms (300 + 1500 + 50) brings
        // the grid back to position 1.
        if(pref.getBoolean("IsFirstVedicHoroscope", true)){
            gridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridView.smoothScrollToPositionFromTop(5,  0, 1500);
                }
            }, 300);
            gridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gridView.smoothScrollToPosition(1);
                }
            }, 1850);
        }
        // Cleared after every save, so the scroll hint runs at most once per install of these
        // preferences.
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean("IsFirstVedicHoroscope",false);
        editor.apply();
    }


    public void fetchHoroscope(final UserVarients userVarients) {

        // Repeats the format and language checks from onCreate, so a call for a horoscope that is
        // already current in both sends no request.
        boolean isCorrectOlderVersion = false;
        try {
            if (userVarients.getUserHoroscope() != null && !userVarients.getUserHoroscope().equals("")) {

                JSONObject horoObject = new JSONObject(userVarients.getUserHoroscope());
                if (horoObject.has("section"))
                    isCorrectOlderVersion = true;
            }
        } catch (Exception e) {
        }

        if (!isCorrectOlderVersion || userVarients.getUserLang() == null || (userVarients.getUserLang() != null && !userVarients.getUserLang().equals(CurrentSelectedStaticVariables.languageCode))) {
            try {
                // The dialog is shown before the request; if creating it throws, the error is
                // printed and the request is still sent.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.syncing_data));
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                progressDialog.setOnDismissListener(new DismissListener(this));
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            final HashMap<String, String> map = new HashMap<>();

            String userData = userVarients.getUserPlaceJson();
            try {

                // The server expects the gender as a single letter
                JSONObject json = new JSONObject(userData);
                // Only "Male" and "Female" are converted; any other value is sent unchanged, and
                // place data that fails to parse is sent as the original string.
                if (json.getString("gender").equals("Male")) {
                    json.put("gender", "M");
                } else if (json.getString("gender").equals("Female")) {
                    json.put("gender", "F");
                }
                userData = json.toString();
            } catch (Exception ignore) {

            }
            map.put("input", userData);
            // The request type is the value StaticMethods.md5 returns for "FULL-HORO"; the place
            // JSON goes under "input".
            map.put("rt", StaticMethods.md5("FULL-HORO"));
            String tempURL = ServerCalls.baseUrl;
            // Both callbacks dismiss the dialog; only a success stores the response and saves it,
            // and an error leaves the stored horoscope as it was.
            new VolleyClientHelper(new VolleyDataListener() {
                @Override
                public void OnServerDataCompleted(String success) {
                    dismissProgressDialog(VedicHoroscope.this);
                    horoscopeJson = success;
                    saveHoroscope(success);

                }

                @Override
                public void OnErrorReturned(VolleyError error) {
                    dismissProgressDialog(VedicHoroscope.this);
                }
            }).getData(this, tempURL, map);


        }
    }

    /**
     * Static and given the activity, so it can be called from callbacks; it does nothing when no
     * dialog exists or it is already hidden, and exceptions from dismiss are printed.
     */
    public static void dismissProgressDialog(VedicHoroscope vedicHoroscope) {
        try {
            if (vedicHoroscope.progressDialog != null && vedicHoroscope.progressDialog.isShowing())
                vedicHoroscope.progressDialog.dismiss();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
