/*
 * Collects a new birth profile (name, gender, date, time and place of birth, chart style) in a
 * form, validates it and hands it to UserProfilePresenter for saving. Text watchers, pickers and
 * saveProfile copy the input into static fields, and buildProfileParams later reads those fields,
 * so they are state shared by the listeners, the place flow and the save flow. A place comes from
 * SolarPlacesActivity or the Places Autocomplete overlay, and resolvePlace then stores the
 * coordinates and asks for a timezone. Saving needs a stored server user id; when there is none,
 * the activity signs in anonymously with Firebase, registerUser fetches an id, and a pending save
 * is repeated. The static progress dialog is opened and closed from several callbacks and is gated
 * by MyApplication.activityVisible, which onPause and onResume keep current.
 */
package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePicker;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.presenter.UserAdd;
import com.alvorio.dailyhoroscope.presenter.UserProfilePresenter;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.data.components.AccountLinkDialog;
import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog;
import app.shared.core.component.picker.listener.UserAddView;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAddNew extends BaseActivity implements UserAdd, View.OnClickListener, UserAddView {


    /**
     * Static, so callbacks and other classes reach the same presenter; each onCreate replaces it
     * with a new instance.
     */
    public static UserProfilePresenter userProfilePresenter;
    /**
     * Language code sent with the profile. initialize overwrites it only when
     * CurrentSelectedStaticVariables.languageCode is non-empty, so otherwise it keeps "Eng" or
     * whatever an earlier instance set.
     */
    public static String userLanguage = "Eng";
    /**
     * The birth fields are static and are written by the text watchers, saveProfile and
     * resolvePlace. buildProfileParams reads them, so they must hold the latest form values before
     * params are built.
     */
    public static String dateOfBirth;
    public static String timeOfBirth;
    public static String placeOfBirth;
    public static String userName;
    public static String userGender;
    /**
     * Chart style as a digit string; the style spinner sets it from its position, and initialize
     * parses it back to an int to select a position.
     */
    public static String horoscopeStyle = "0";
    /**
     * Screen that opened the form; it picks the back-navigation target and whether a required
     * gender applies. Because it is static, a launch without a "from" extra keeps the value left
     * by an earlier launch.
     */
    public static String sourceFrom = "userAdd";
    public static int launchContext;
    public AppCompatSpinner genderSpinner;
    /**
     * Static so that the static dismissVisibleProgressDialog can close it; showProgressDialog
     * replaces the instance on every call.
     */
    public static ProgressDialog progressDialog;
    /**
     * Dialog shown while a Google account is linked; a failed sign-in result sets it back to null.
     */
    public static ProgressDialog googleSyncDialog;
    /**
     * Coordinates and name of the last place handled by resolvePlace, which sets both together.
     */
    public static LatLng selectedLatLng;
    public static String selectedPlaceName = "";

    public TextInputEditText nameInput;
    public TextInputEditText placeInput;
    public TextInputEditText dobInput;
    public TextInputEditText timeInput;
    /**
     * Local profile store, used to count profiles and to check for a duplicate name before saving.
     */
    public CartDatabase profileDatabase;
    public Button saveButton;
    public AppCompatSpinner styleSpinner;
    //firebase
    public HandleAnonymousLogin anonymousLogin;
    public FirebaseAuth firebaseAuth;
    /**
     * Counts failed anonymous sign-ins; a retry starts only while it is below 1, and this class
     * never resets it.
     */
    public int googleRetryCount = 0;
    /**
     * Request code for SolarPlacesActivity. Autocomplete results come back with 11 and sign-in
     * results with 9001.
     */
    public int placesRequestCode = 101;
    public String userEmail = "";
    public FirebaseAnalytics analytics;
    /**
     * initialize replaces this with getIntent().getExtras(), which can be null, so every reader
     * checks for null first.
     */
    public Bundle intentExtras = new Bundle();
    /**
     * Set when a save had to wait for registration; registerUser clears it and calls saveProfile
     * again once an id is stored.
     */
    public boolean pendingSaveAfterRegistration = false;
    public FirebaseTracker tracker = new FirebaseTracker();

    public UserAddNew() {
        new UserListAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_add_new);
        // The presenter gets this activity both as context and as its view, so its callbacks come
        // back to the methods of this class.
        userProfilePresenter = new UserProfilePresenter(this, this);
        userProfilePresenter.loadData();
        firebaseAuth = FirebaseAuth.getInstance();
        StaticMethods.initializePlacesClient(getApplicationContext());

        // Without a stored server user id, anonymous sign-in and registration start at once;
        // offline, a retry prompt is shown instead.
        if (StaticMethods.GetServerUserId(this).equals("")) {
            if (StaticMethods.isNetworkAvailable(this)) {
                signInWithGoogle();
            } else {
                StaticMethods.retry(this, saveButton);
            }
        }
    }

    /**
     * Dismiss the progress dialog while the activity is in the foreground
     */
    public static void dismissVisibleProgressDialog() {
        // Leaves the dialog alone while the activity is in the background, according to the flag
        // kept by onPause and onResume.
        if (!MyApplication.activityVisible) {
            return;
        }

        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached; it is caught and printed.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu resource, so no items are added.
        return true;
    }

    @Override
    public void events() {
        //add style
        styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner position maps to the same digit: position 2 stores "2".
                String[] str = {"0", "1", "2", "3"};

                horoscopeStyle = str[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //add gender
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The gender is kept as the displayed text of the selected item; saveProfile
                // compares it with the select_gender placeholder.
                userGender = genderSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the placeholder text, which saveProfile rejects as no gender
                // chosen.
                userGender = getResources().getString(R.string.select_gender);
            }
        });
        //add name
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit. An emptied field shows the empty-name message, a non-empty
                // invalid name shows the validation message, and a valid name shows nothing. The
                // name is not stored here; saveProfile reads it.
                if (nameInput != null && nameInput.getText() != null && !nameInput.getText().toString().equals("")) {
                    if (!StaticMethods.isValidName(nameInput.getText().toString())) {
                        displayNameValError();
                    }
                } else {
                    displayNameError();
                }
            }
        });
        //dob
        dobInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the date into the static field. Placeholder text counts as no date: the
                // field is cleared and the error shown. onClick's parse-failure path writes the
                // placeholder, so it ends up here.
                dateOfBirth = Objects.requireNonNull(dobInput.getText()).toString();
                if (dateOfBirth.equals(getResources().getString(R.string.date_of_birth))) {
                    dateOfBirth = "";
                    displayDobError();
                }


            }
        });
        //time
        timeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as for the date: the time_of_birth placeholder clears timeOfBirth and
                // shows the time error.
                timeOfBirth = Objects.requireNonNull(timeInput.getText()).toString();
                if (timeOfBirth.equals(getResources().getString(R.string.time_of_birth))) {
                    timeOfBirth = "";
                    displayTobError();
                }

            }
        });
        //place
        placeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The place placeholder clears the value without an error. resolvePlace resets the
                // field to the placeholder when date or time is missing, and that reset lands
                // here.
                placeOfBirth = Objects.requireNonNull(placeInput.getText()).toString();
                if (placeOfBirth.equals(getResources().getString(R.string.place_of_birth))) {
                    placeOfBirth = "";
                }
            }
        });

    }

    @Override
    public void initialize() {
        // Looks up the views, fills the spinners and reads the launch extras; events relies on the
        // views found here.
        Toolbar toolbar = findViewById(R.id.toolbar);
        nameInput = findViewById(R.id.user_name);
        dobInput = findViewById(R.id.user_dob);
        timeInput = findViewById(R.id.user_time);
        placeInput = findViewById(R.id.user_place);
        saveButton = findViewById(R.id.save);
        genderSpinner = findViewById(R.id.sp_user_gender);
        styleSpinner = findViewById(R.id.user_horo_style);
        // Both dialogs are created here so later isShowing checks have an instance to use.
        progressDialog = new ProgressDialog(this);
        googleSyncDialog = new ProgressDialog(this);

        // One listener serves all four views; onClick tells them apart by id.
        dobInput.setOnClickListener(this);
        timeInput.setOnClickListener(this);
        placeInput.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        analytics = FirebaseAnalytics.getInstance(this);


        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle(getString(R.string.birth_details));
        }


        //taking values
        Intent i = getIntent();

// Receiving the Data
        Bundle extras = i.getExtras();
        intentExtras = extras;
        // sourceFrom changes only when the "from" key is present; otherwise the static keeps its
        // earlier value.
        if (extras != null && extras.containsKey("from")) {
            sourceFrom = intentExtras.getString("from", "userAdd");
        }
        // Every source except "start" gets a back arrow. Its handler clears Constants.userSignIn
        // and finishes, without the source-specific routing that onBackPressed uses.
        if (!sourceFrom.equals("start")) {

            toolbar.setNavigationIcon(R.drawable.backarrow);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constants.userSignIn = "";
                    finish();
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                }
            });

        }
        //language
        String languageCode = CurrentSelectedStaticVariables.languageCode;
        if (languageCode != null && !languageCode.equals("")) {
            userLanguage = CurrentSelectedStaticVariables.languageCode;

        }
        // Defaults to 0 when the launch intent has no "CONTEXT" extra.
        launchContext = i.getIntExtra("CONTEXT", 0);
        //handle anonymous logins
        anonymousLogin = new HandleAnonymousLogin();
        //database
        profileDatabase = CartDatabase.getInstance(this);
        //get the data from db
        UserListAll.userProfiles = profileDatabase.getAllProfiles();
        // The resource default must parse as an integer spinner position. A non-numeric value is
        // caught below, and the spinner keeps its current selection.
        horoscopeStyle = getResources().getString(R.string.default_horoscope_style);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.chartstyles, R.layout.horoscope_style_spinner_text_view);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(adapter);

        //gender spinner set data
        ArrayList<String> genders = StaticMethods.getGenderList(this);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, R.layout.horoscope_style_spinner_text_view, genders);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(genderAdapter);
        try {
            styleSpinner.setSelection(Integer.parseInt(horoscopeStyle));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code. placeInput is disabled in onClick before the place
        // screen opens and is re-enabled at the end for every result.
        super.onActivityResult(requestCode, resultCode, data);
        // SolarPlacesActivity outcomes: cancel and the error codes show toasts, an internet error
        // falls back to the Autocomplete overlay, and success carries ADDRESS and LAT_LNG extras.
        if (requestCode == placesRequestCode) {
            if (resultCode == RESULT_CANCELED) {
                showPlacesError(RESULT_CANCELED);
            } else if (resultCode == Constants.RESULT_CODE_PLACES_RESULT_ERROR) {
                showPlacesError(Constants.RESULT_CODE_PLACES_RESULT_ERROR);
            } else if (resultCode == Constants.RESULT_CODE_INTERNET_ERROR) {

                    // Only ID, name, address and coordinates are requested; the request-11 branch
                    // reads the address and LatLng.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                            Place.Field.ADDRESS, Place.Field.LAT_LNG);
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.OVERLAY, fields)
                            .build(this);
                    //request code 11: autocomplete place picker
                    startActivityForResult(intent, 11);

            } else if (resultCode == Constants.RESULT_CODE_PLACES_API_FAILED) {
                showPlacesError(Constants.RESULT_CODE_PLACES_API_FAILED);
            } else if (resultCode == Constants.RESULT_CODE_PLACES){
                // Null data is ignored without a message, while an empty or missing address shows
                // the result-error toast.
                if (data != null) {
                    String address = data.getStringExtra("ADDRESS");
                    if (address != null && !address.equals("")) {
                        String lat_lng = data.getStringExtra("LAT_LNG");
                        placeInput.setText(address);
                        // The style is chosen from the address before resolvePlace starts the
                        // timezone lookup, so the spinner matches the place even if that lookup
                        // stops early.
                        selectStyleForAddress(address);
                        resolvePlace(address, lat_lng);
                    } else {
                        showPlacesError(Constants.RESULT_CODE_PLACES_RESULT_ERROR);
                    }
                }

            }

        } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Place place = Autocomplete.getPlaceFromIntent(data);

                        String address = place.getAddress();
                        if (!address.equals("")) {
                            LatLng latLng = place.getLatLng();
                            // The coordinates are joined as "lat,lng" because resolvePlace splits
                            // on the comma; 19.07 and 72.87 become "19.07,72.87".
                            String lat_lng = latLng.latitude + "," + latLng.longitude;
                            placeInput.setText(address);
                            selectStyleForAddress(address);
                            resolvePlace(address, lat_lng);
                        }
                    }
                } else {
                    // Every result other than OK, cancel included, shows the result-error toast
                    // here; request 101 uses the cancelled message for a cancel.
                    showPlacesError(Constants.RESULT_CODE_PLACES_RESULT_ERROR);

                }
        }
        // A separate if rather than else-if; results for request code 9001 are read as a Google
        // sign-in result.
        if (requestCode == 9001) {
                try {
                    if (data != null) {
                        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                        if (result != null && result.isSuccess()) {
                            // A sync dialog is created if none exists and shown only while the
                            // activity is visible.
                            if (googleSyncDialog == null && MyApplication.activityVisible) {
                                showGoogleSyncDialog(this);
                            }
                            if (MyApplication.activityVisible && !googleSyncDialog.isShowing()) {
                                googleSyncDialog.show();
                            }

                            // Google Sign In was successful, link it with the anonymous account
                            GoogleSignInAccount account = result.getSignInAccount();

                            if (account != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account");
                                analytics.logEvent("anonymous_to_google_converted", bundle);
                                // Params come from the current static fields, so the link helper
                                // carries the profile as it stands now.
                                Hashtable<String, String> params = buildProfileParams();
                                anonymousLogin = new HandleAnonymousLogin(null, "", params);
                                anonymousLogin.linkWithCredentials(account, this, null, null, null, googleSyncDialog);
                            }
                        } else {
                            // On failure, a visible sync dialog is dismissed and the reference
                            // cleared, so the next successful result builds a fresh one through
                            // showGoogleSyncDialog.
                            if (MyApplication.activityVisible && googleSyncDialog != null && googleSyncDialog.isShowing()) {
                                googleSyncDialog.dismiss();
                                googleSyncDialog = null;
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed");
                            analytics.logEvent("anonymous_login_linking_failed", bundle);
                        }
                    }
                } catch (Exception e){
                    //failures while reading the sign-in result are ignored
                }
            }

        placeInput.setEnabled(true);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Clears the sign-in marker whichever route is taken below.
        Constants.userSignIn = "";
        try {
            // Routing by source: "start" sends the user to the home screen, "compatibility"
            // reopens CompatabilityProfileSelection, "Matching" just finishes, and any other value
            // opens UserListAll with from=ADD.
            switch (sourceFrom) {
                case "start":
                    android.os.Process.killProcess(android.os.Process.getGidForName("com.alvorio.horoscope.marathi"));
                    Intent setIntent = new Intent(Intent.ACTION_MAIN);
                    setIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(setIntent);
                    finish();
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                    break;
                case "compatibility":
                    startActivity(new Intent(UserAddNew.this, CompatabilityProfileSelection.class));
                    finish();
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                    break;
                case "Matching":
                    finish();
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                    break;
                default:
                    Intent intent = new Intent(UserAddNew.this, UserListAll.class);
                    intent.putExtra("from", "ADD");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                    break;
            }
        } catch (Exception e) {
            // Any exception while routing falls back to the default route to UserListAll.
            Intent intent = new Intent(UserAddNew.this, UserListAll.class);
            intent.putExtra("from", "ADD");
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_dob:
                // An existing date is parsed by splitDate to seed the picker. If parsing fails,
                // the field is reset to the placeholder, which the date watcher turns into an
                // error. With no date, the picker is seeded with 1999, 0, 1.
                if (!dobInput.getText().toString().equals(getResources().getString(R.string.date_of_birth)) && !dobInput.getText().toString().equals("")) {
                    try {
                        StaticMethods.splitDate(dobInput.getText().toString(), this);
                    } catch (Exception re) {
                        dobInput.setText(getResources().getString(R.string.date_of_birth));
                    }
                } else {
                    StaticMethods.showDate(1999, 0, 1, this);
                }
                break;
            case R.id.user_time:
                showPicker(v);
                break;
            case R.id.user_place:
                // The picker opens only when online. The field is disabled while the picker is
                // open so that taps on it start no second picker; onActivityResult enables it
                // again.
                if (StaticMethods.isNetworkAvailable(this)) {
                    placeInput.setEnabled(false);
                    Intent i = new Intent(this, SolarPlacesActivity.class);
                    startActivityForResult(i, placesRequestCode);
                } else {
                    StaticMethods.retry(this, v);
                }
                break;
            case R.id.save:
                saveProfile();
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Months are zero-based as in Calendar: (1999, 0, 1) is January 1, 1999, formatted with
        // USER_DATE_FORMAT. Setting the text fires the date watcher.
        Calendar mycal = new GregorianCalendar(year, month, dayOfMonth);
        SimpleDateFormat newSimDateFormat = new SimpleDateFormat(Constants.USER_DATE_FORMAT, Locale.ENGLISH);
        dobInput.setText(newSimDateFormat.format(mycal.getTime()));
    }

    /**
     * Validates the entered data and displays error messages; if all the data are valid, the profile
     * is handed to the presenter (or an account link is offered to an anonymous user)
     */
    public final void saveProfile() {
        // The cached UserListAll.userProfiles is preferred; the database is queried only when that
        // list is null.
        int userCount;
        if (UserListAll.userProfiles != null) {
            userCount = UserListAll.userProfiles.size();
        } else {
            userCount = profileDatabase.getAllProfiles().size();
        }

        // Only the name is trimmed; the other fields are read exactly as displayed.
        userName = nameInput.getText().toString().trim();
        dateOfBirth = dobInput.getText().toString();
        timeOfBirth = timeInput.getText().toString();
        placeOfBirth = placeInput.getText().toString();
        userGender = genderSpinner.getSelectedItem().toString();

        // A required gender applies only to "compatibility" or "Matching" launches whose extras
        // hold a "required" key.
        String requiredGender = "";
        if (intentExtras != null) {
            if ((sourceFrom.equals("compatibility") && intentExtras.containsKey("required"))
                || (sourceFrom.equals("Matching") && intentExtras.containsKey("required"))){
                requiredGender = intentExtras.getString("required", "");
            }
        }

        // Checks run in order and stop at the first failure, so each press shows at most one
        // message. "A" fails the length check; "Ab" passes it and goes on to isValidName.
        if (userName.length() < 2) {

            displayNameError();
        } else if (!StaticMethods.isValidName(userName)) {

            displayNameValError();
        } else if (userGender.equals(getResources().getString(R.string.select_gender)) || userGender.equals("")) {

            displayGenderError();

        } else if (!requiredGender.equals("") && !userGender.equals(requiredGender)) {

            // On a mismatch, the formatted message names the required gender and the spinner
            // returns to position 0, so the user must choose again.
            StaticMethods.showCustomToast(this, genderSpinner, String.format(getResources().getString(R.string.select_correct_gender_text), requiredGender));
            genderSpinner.requestFocus();
            genderSpinner.setSelection(0);

        } else if (dateOfBirth.equals(getResources().getString(R.string.date_of_birth)) || dateOfBirth.equals("")) {

            displayDobError();

        } else if (timeOfBirth.equals(getResources().getString(R.string.time_of_birth)) || timeOfBirth.equals("")) {

            displayTobError();

        } else if (placeOfBirth.equals(getResources().getString(R.string.place_of_birth)) || placeOfBirth.equals("")) {

            displayPobError();
        } else {
            // An anonymous Firebase user who already has at least one profile is offered an
            // account link instead of a save; this branch stores nothing. A first profile skips
            // it.
            if (userCount > 0 && FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                //anonymous user: offer to link an account

                Hashtable<String, String> params = buildProfileParams();
                AccountLinkDialog loadingDialog = new AccountLinkDialog(this, 0);
                loadingDialog.message = getString(R.string.account_link_user_add);
                loadingDialog.show();
                String buttonText = getString(R.string.btn_text_continue);
                // positiveButton gets both the button text and the click listener, while the
                // negativeButton field is used as the title view.
                Button actionButton = loadingDialog.positiveButton;
                if (actionButton != null) {
                    actionButton.setText(buttonText);
                }
                String titleText = getString(R.string.link_account_title);
                TextView titleView = loadingDialog.negativeButton;
                if (titleView != null) {
                    titleView.setText(titleText);
                }
                loadingDialog.setCanceledOnTouchOutside(true);
                HandleAnonymousLogin accountLink = new HandleAnonymousLogin(this, "", params);
                // The click shows the link progress dialog, starts Google account selection
                // through a HandleAnonymousLogin built with the profile params, then closes the
                // link dialog.
                View.OnClickListener accountLinkClickListener = v -> {
                    StaticMethods.showProgressDialogGoogleLink(this);
                    accountLink.getGoogleAccount(this, StaticMethods.progressDialogGoogleLink);
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                };
                Button linkButton = loadingDialog.positiveButton;
                if (linkButton != null) {
                    linkButton.setOnClickListener(accountLinkClickListener);
                }
            } else {
                MoEngageEventTracker.setButtonClickActions(this, "Save and continue", "Add first profile", "Home page(Your today)", "N/A");
                //check whether a profile with this name already exists
                SQLiteDatabase db = profileDatabase.getReadableDatabase();

                // Looks up an exact match on the trimmed name; only the row count is used. The
                // cursor is closed in both branches.
                Cursor cursor = db.query("User_table", new String[]{"userName",
                        "userDob", "userTob", "userGender", "userLang", "userPlace", "userPlaceJson", "userDailyHoro", "userHoroscope",  "userHoroscopeStyle"}, "userName=?", new String[]{String.valueOf(userName)}, null, null, null, null);
                boolean isItAlreadyPresent = false;

                if (cursor.getCount() != 0) {
                    cursor.close();
                    isItAlreadyPresent = true;
                } else {
                    cursor.close();
                }

                if (isItAlreadyPresent) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getResources()
                            .getString(R.string.profile_name_exists, userName));
                    // "Change name" only closes the dialog so the name can be edited; "no thanks"
                    // saves under the same name anyway.
                    builder.setPositiveButton(getResources().getString(R.string.change_name), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (StaticMethods.isNetworkAvailable(UserAddNew.this)) {
                                if (MyApplication.activityVisible) {
                                    // The dialog opens only while visible, but the presenter call
                                    // runs either way.
                                    showProgressDialog(UserAddNew.this);
                                }
                                userProfilePresenter.retrieveUserAction(null, "", buildProfileParams(), sourceFrom, intentExtras);
                            } else {
                                StaticMethods.retry(UserAddNew.this, saveButton);
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    //registered userId applicable
                    String userId = StaticMethods.GetServerUserId(this);

                    // The presenter call needs a stored server user id; without one, the code
                    // signs in and registers first.
                    if (!userId.equals("")) {
                        //user id not empty
                        if (StaticMethods.isNetworkAvailable(this)) {
                            showProgressDialog(this);
                            userProfilePresenter.retrieveUserAction(null, "", buildProfileParams(), sourceFrom, intentExtras);
                            MoEngageEventTracker.setProfileEventActions(getApplicationContext(), "Add New User", getLocalClassName(), null);
                        } else {
                            dismissVisibleProgressDialog();
                            StaticMethods.retry(UserAddNew.this, saveButton);
                        }
                    } else {


                        StaticMethods
                                .showToast(this, getString(R.string.select_account), 1);
                        //track the invalid user id
                        MoEngageEventTracker.trackException(this, "userid invalid--" + userId);
                        //sign in and register first, then save again
                        if (StaticMethods.isNetworkAvailable(this)) {
                            // The flag is set before sign-in, so that registerUser's success
                            // handler repeats the save.
                            pendingSaveAfterRegistration = true;
                            signInWithGoogle();
                        }
                    }
                }
            }
        }
        //tracker code start here
        String[] properties = {"add", "scr_birth_details"};
        // Fires on every press, whichever branch ran, failed validation included.
        tracker.track(this, "mca_click", properties);

    }

    /**
     * Despite its name, this signs in anonymously with Firebase. The call is made on a new thread,
     * but the listener is bound to the activity, so it runs on the main thread and is removed when
     * the activity stops.
     */
    public final void signInWithGoogle() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                firebaseAuth = FirebaseAuth.getInstance();
                Task<AuthResult> task = firebaseAuth.signInAnonymously();

                task.addOnCompleteListener(UserAddNew.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "google_signup_SKIP");
                            analytics.logEvent("google_signup_SKIP", bundle);
                            // The current user's email is stored under "emailId" in the
                            // "AppSettings" preferences and passed on; for an anonymous account it
                            // can be null, and registerUser then leaves the email out.
                            userEmail = firebaseAuth.getCurrentUser().getEmail();
                            String emailId = userEmail;
                            SharedPreferences.Editor editor;
                            editor = UserAddNew.this.getSharedPreferences("AppSettings", MODE_PRIVATE).edit();
                            editor.putString("emailId", emailId);
                            editor.apply();
                            registerUser(userEmail);
                        } else {
                            StaticMethods
                                    .showToast(UserAddNew.this, getString(R.string.select_account), 1);
                            Bundle bundle = new Bundle();
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Login screen SKIP_failed");
                            analytics.logEvent("SKIP_failed", bundle);
                            // First failure: the count is 0, so a retry starts and the count
                            // becomes 1. A second failure starts no retry. The retry runs
                            // asynchronously, so the increment comes before its result.
                            if (googleRetryCount < 1) {
                                signInWithGoogle();
                            }

                            googleRetryCount++;

                            try {
                                // getResult on a failed Task throws, so in that case the catch
                                // records "result exception".
                                task.getResult();

                                MoEngageEventTracker.trackFirebaseAuthFailure(UserAddNew.this, task.getResult().toString());
                            } catch (Exception e) {
                                MoEngageEventTracker.trackFirebaseAuthFailure(UserAddNew.this, "result exception");
                            }
                        }
                    }
                });
            }
        });
        thread.start();

    }

    public void registerUser(String emailId) {
        // rt is the StaticMethods.md5 digest of a fixed string and goes with the email and
        // messaging registration token to ServerCalls.baseUrl.
        String ruId = StaticMethods.md5("REG-USER");
        HashMap<String, String> params = new HashMap<>();
        if (emailId != null && !emailId.isEmpty()) {
            params.put("email", emailId);
        }
        params.put("registration_token", FirebaseMessaging.c().f().toString());
        params.put("rt", ruId);
        String prepUrl = ServerCalls.baseUrl;
        VolleyClientHelper clientHelper = new VolleyClientHelper(new VolleyDataListener() {

            @Override
            public void OnErrorReturned(VolleyError error) {
                // A network error closes the dialog and is reported; unlike a null response, it is
                // not retried.
                dismissVisibleProgressDialog();
                MoEngageEventTracker.trackException(UserAddNew.this, error.toString());

            }

            @Override
            public void OnServerDataCompleted(String response) {
                dismissVisibleProgressDialog();
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "userid" is missing; no id is then
                        // stored and the exception is reported.
                        String userId = jsonObject.getString("userid");
                        StaticMethods.SetServerUserId(UserAddNew.this, userId);
                        MoEngageEventTracker.setUniqueId(UserAddNew.this, userId);
                        SharedPreferenceMethods
                                .setBoolean(getApplicationContext(), "moengageuserid", true);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "email_received_db");
                        analytics.logEvent("email_received_db", bundle);

                        String[] emailTrackerProperties = {"profie", "scr_my_profiles", "none", "add"};
                        tracker.track(UserAddNew.this, "mca_set", emailTrackerProperties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MoEngageEventTracker.trackException(UserAddNew.this, e.toString());
                    }

                    // This runs after any non-null response, even one whose JSON failed to parse.
                    // The pending save is cleared and repeated only when a user id has been stored.
                    if (pendingSaveAfterRegistration) {
                        pendingSaveAfterRegistration = false;
                        if (!StaticMethods.GetServerUserId(UserAddNew.this).equals("")) {
                            saveProfile();
                        }
                    }


                } else {
                    // A null response repeats registration while a network is available, with no
                    // limit in this method.
                    if (StaticMethods.isNetworkAvailable(UserAddNew.this)) {
                        registerUser(emailId);
                    }
                }
            }
        });

        clientHelper.getData(this, prepUrl, params);

    }

    /**
     * selects the style according to location
     *
     * @param location location of the user birth place
     */
    public final void selectStyleForAddress(String location) {

        // Splits the address on commas. When there are more than Constants.LENGTH_ONE parts, the
        // part at Constants.POSITION_ONE is taken as the state and matched by substring after
        // trimming; otherwise the default style applies.
        if (!location.isEmpty()) {

            String state = "";
            String fullLocationString[] = location.split(",");
            if (fullLocationString.length > Constants.LENGTH_ONE) {
                state = fullLocationString[Constants.POSITION_ONE];
            }
            try {
                // If that part is " Tamil Nadu", trimming gives "Tamil Nadu" and the South India
                // style is selected. Kerala is tested first, and states not listed get the default
                // style.
                if (state.trim().contains("Kerala")) {
                    styleSpinner.setSelection(Constants.CHART_STYLE_KERALA);
                } else if (state.trim().contains("Tamil Nadu") || state.trim().contains("Karnataka") || state.trim().contains("Andhra Pradesh") || state.trim().contains("Telangana")) {
                    styleSpinner.setSelection(Constants.CHART_STYLE_SOUTH_INDIA);
                } else if (state.trim().contains("Sikkim") || state.trim().contains("Odisha") || state.trim().contains("West Bengal") || state.trim().contains("Assam")) {
                    styleSpinner.setSelection(Constants.CHART_STYLE_EAST_INDIA);
                } else {
                    styleSpinner.setSelection(Constants.CHART_STYLE_DEFAULT);
                }
            } catch (Exception ignored) {
            }
        } else {
            styleSpinner.setSelection(Constants.CHART_STYLE_DEFAULT);
        }
    }

    /**
     * Replaces the shared dialog. ProgressDialog.show returns a new dialog that is already showing
     * and cancelable through its last argument. The isDestroyed check keeps it off a destroyed
     * activity, and any exception is ignored.
     */
    public void showProgressDialog(Context context) {
        try {
            //show progress dialog

                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);

                if (!isDestroyed()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog = ProgressDialog.show(context, null,
                                context.getResources().getString(R.string.please_wait), false, true);

                    }
                }

        } catch (Exception ignored) {
        }
    }

    //to dismiss the progress dialog
    public void dismissProgressDialog() {
            // Instance version with no visibility check; resolvePlace uses it when it stops for a
            // missing date or time.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void showGoogleSyncDialog(Context context){
        // ProgressDialog.show builds and shows the dialog it returns, so that dialog becomes the
        // stored one.
        googleSyncDialog = new ProgressDialog(context);
        googleSyncDialog = ProgressDialog.show(context, null,
                context.getResources().getString(R.string.please_wait_google_sync), false, true);
        googleSyncDialog.setCancelable(true);
        googleSyncDialog.setCanceledOnTouchOutside(false);
        googleSyncDialog.show();
    }

    //showing places api error messages
    public final void showPlacesError(int resultCode) {
        // The two known error codes have their own messages; any other code, RESULT_CANCELED
        // included, shows the cancelled message.
        if (resultCode == Constants.RESULT_CODE_PLACES_RESULT_ERROR) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.place_result_error), Toast.LENGTH_SHORT).show();
        } else if (resultCode == Constants.RESULT_CODE_PLACES_API_FAILED) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.place_api_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.place_cancelled), Toast.LENGTH_SHORT).show();
        }
    }

    //Displaying the error messages
    @Override
    public void displayNameError() {
        // Each display method anchors its message to the field at fault and moves focus there.
        StaticMethods.showCustomToast(this, nameInput, getResources().getString(R.string.name_error));
        nameInput.requestFocus();
    }

    @Override
    public void displayNameValError() {
        StaticMethods.showCustomToast(this, nameInput, getResources()
                .getString(R.string.name_validation_message));
        nameInput.requestFocus();
    }

    @Override
    public void displayGenderError() {
        StaticMethods.showCustomToast(this, genderSpinner, getResources().getString(R.string.select_gender_text));
        genderSpinner.requestFocus();
    }

    @Override
    public void displayDobError() {
        StaticMethods.showCustomToast(this, dobInput, getResources().getString(R.string.dob_error));
        dobInput.requestFocus();
    }

    @Override
    public void displayTobError() {
        StaticMethods.showCustomToast(this, timeInput, getResources().getString(R.string.tob_error));
        timeInput.requestFocus();
    }

    @Override
    public void displayPobError() {
        StaticMethods.showCustomToast(this, placeInput, getResources().getString(R.string.pob_error));
        placeInput.requestFocus();
    }

    /**
     * response to place selection
     *
     * @param address  Place input by the user
     * @param lat_long Place latitude and longitudes
     */
    public final void resolvePlace(String address, String lat_long) {
        // Offline, only a retry prompt is shown. With no coordinates or an empty address, nothing
        // happens.
        if (StaticMethods.isNetworkAvailable(this)) {

            if (lat_long != null && !lat_long.isEmpty() && !address.isEmpty()) {
                // "19.07,72.87" gives latitude 19.07 and longitude 72.87.
                String[] latLng = lat_long.split(",");

                double latitude = Double.parseDouble(latLng[0]);
                double longitude = Double.parseDouble(latLng[1]);

                selectedLatLng = new LatLng(latitude, longitude);
                selectedPlaceName = address;

                // The coordinates are also stored globally, and they stay set even if the lookup
                // below stops for a missing date or time.
                CurrentSelectedStaticVariables.selectedLatLong = selectedLatLng;
                showProgressDialog(UserAddNew.this);
                // For addresses ending in "India", the presenter looks up the timezone with the
                // shared dialog. Other places need the date and time of birth to build a
                // timestamp.
                if (selectedPlaceName.endsWith("India")) {
                    //timezone check
                    userProfilePresenter.getIndianTimezone(selectedLatLng, progressDialog);
                } else {
                    //timezone check needs date and time of birth

                        dateOfBirth = dobInput.getText().toString();
                        timeOfBirth = timeInput.getText().toString();

                        // With no date or time, the dialog closes, the missing field is flagged
                        // and the place resets to the placeholder, so the user must pick the place
                        // again afterwards.
                        if (dateOfBirth.equals("")) {
                            dismissProgressDialog();
                            dobInput.setError(getResources().getString(R.string.dob_error));
                            dobInput.requestFocus();
                            placeInput.setText(getResources().getString(R.string.place_of_birth));
                            placeInput.setError(null);
                            Toast.makeText(UserAddNew.this, "Please confirm your date of birth !", Toast.LENGTH_SHORT).show();
                        } else if (timeOfBirth.equals("")) {
                            dismissProgressDialog();
                            timeInput.setError(getResources().getString(R.string.tob_error));
                            timeInput.requestFocus();
                            placeInput.setText(getResources().getString(R.string.place_of_birth));
                            placeInput.setError(null);
                            Toast.makeText(UserAddNew.this, "Please confirm your time of birth !", Toast.LENGTH_SHORT).show();
                        } else {
                            //check timezone from server

                            LatLng latLNGServer = selectedLatLng;
                            String dOB = dateOfBirth;
                            String tOB = timeOfBirth;
                            ProgressDialog progressDialog1 = progressDialog;


                            // Milliseconds for the birth date and time; they are divided by 1000
                            // below, so 946684800000 ms becomes the timestamp 946684800.
                            long dobInTime = userProfilePresenter.getMilliFromDate(dOB, tOB);

                            String baseUrl = "https://api.example/placesapi/timezoneapi.php?";

                            // The query carries location as "lat,lng", the timestamp in seconds, a
                            // key and a platform parameter.
                            String lat_lGN = baseUrl + "location=" + latLNGServer.latitude + "," + latLNGServer.longitude + "&timestamp=" + (dobInTime / 1000) + "&key=" + "" + "&platform=android";


                            // TimezoneResponseListener gets the coordinates and the current dialog
                            // so it can finish the lookup when the response arrives.
                            VolleyClientHelper clientHelper = new VolleyClientHelper(new TimezoneResponseListener(this, latLNGServer, progressDialog1));
                            clientHelper.getData(this, lat_lGN, new HashMap<String, String>());
                        }

                }

            }
        } else {
            StaticMethods.retry(this, placeInput);
        }
    }

    //shows the time picker for the time of birth
    public void showPicker(View view) {
        try {
            // With no saved time, the picker opens at the current hour and minute.
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY), min = c.get(Calendar.MINUTE);
            //displaying the saved current value of time
            if (!timeInput.getText().toString().equals("") && !timeInput.getText().toString().equals(getResources().getString(R.string.time_of_birth))) {
                // The displayed time is converted to 24-hour form before it is split on ':'. A
                // result such as "14:30" seeds the picker with 14 and 30.
                String displayTime = StaticMethods.timeString24HourFormat(timeInput.getText().toString().trim());
                String[] time = displayTime.split(":");
                hour = Integer.parseInt(time[0]);
                min = Integer.parseInt(time[1]);
            }
            CustomTimePickerDialog mTimePicker;
            mTimePicker = new CustomTimePickerDialog(UserAddNew.this, new CustomTimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(int hourOfDay, int minute) {
                    Calendar cal = Calendar.getInstance();
                    // The date part is today; only the hour and minute reach the field, formatted
                    // with TIME_FORMAT_DISPLAY.
                    Calendar tob = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
                    SimpleDateFormat sdf = new SimpleDateFormat(Constants.TIME_FORMAT_DISPLAY, Locale.ENGLISH);
                    timeInput.setText(sdf.format(tob.getTime()));
                }
            }, hour, min);
            mTimePicker.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * builds the params to be posted to server
     *
     * @return params
     */

    public final Hashtable<String, String> buildProfileParams() {
        // Hashtable rejects null values with NullPointerException, so every static field read here
        // must hold a string. saveProfile assigns the name, date, time, place and gender before it
        // calls this.
        Hashtable<String, String> params = new Hashtable<>();
        params.put("dob", dateOfBirth);
        params.put("tob", timeOfBirth);
        params.put("name", userName);
        params.put("pob", placeOfBirth);
        String language = userLanguage;
        params.put("language", language);
        params.put("gender", userGender);
        String horoscopeStyleNew = horoscopeStyle;
        params.put("horoscope_style", horoscopeStyleNew);
        return params;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops the dialog helpers from touching dialogs while the activity is
        // not in the foreground.
        MyApplication.activityVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on resume, so dialog show and dismiss calls run once the activity is visible.
        MyApplication.activityVisible = true;
    }


}
