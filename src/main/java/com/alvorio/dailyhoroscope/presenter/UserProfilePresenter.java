/*
 * Collects a new birth profile, sends it to the server, stores it locally and then routes the user
 * to the next screen. retrieveUserAction builds a UserVarients from the userData table and
 * serializes it with StaticMethods.setJsonInput. It then logs an analytics event and posts the
 * profile through VolleyClientHelper. The listener inserts the profile into CartDatabase and picks
 * a destination from launchContext, the caller's intent extras, the from argument and the static
 * Constants.userSignIn. The object keeps user, inputJson and bundle between the call and its
 * callback, and a null reply can re-run the whole save once. TimezoneLookupTask runs the timezone
 * calculation off the main thread and dismisses a progress dialog when done.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.alvorio.dailyhoroscope.data.database.CartDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

public class UserProfilePresenter {

    public String inputJson = "";
    /**
     * Read in the server callback for its launchContext and used there to close the progress
     * dialog; the empty-JSON path instead reaches the static UserAddNew.progressDialog directly.
     */
    public UserAddNew userAddNew = new UserAddNew();
    public UserVarients user;
    private Context context;
    /**
     * Forwarded as extras to the result intent or the launcher intent after a save; may be null.
     */
    private Bundle bundle;
    private UserAdd userAdd;
    /**
     * Set before the single automatic re-save and cleared when that retry is spent, so a run of
     * null replies makes at most two requests.
     */
    private boolean saveRetried = false;

    /**
     * Leaves userAdd null, so an object made this way must not call loadData.
     */
    public UserProfilePresenter(Context context) {
        this.context = context;


    }

    public UserProfilePresenter(Context context, UserAdd userAdd) {
        this.userAdd = userAdd;
        this.context = context;
    }

    /**
     * Starts a fresh TimezoneLookupTask with the shared Constants.indianTimezoneData; the dialog
     * is dismissed here only if starting the task throws, otherwise the task dismisses it in
     * onPostExecute.
     */
    public void getIndianTimezone(LatLng mLatLng, ProgressDialog progressDialog) {
        try {
            new TimezoneLookupTask(Constants.indianTimezoneData, mLatLng, context, progressDialog).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


    }

    /**
     * Parses a date like 05-03-1990 and a 12-hour time like 07:30 PM as one string in the device's
     * default time zone; English AM or PM is required. On a parse failure the result is the
     * current time in milliseconds rather than an error.
     */
    public long getMilliFromDate(String pick_dob, String pick_tob) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH);
        try {
            date = formatter.parse(pick_dob + " " + pick_tob);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long millis = date.getTime();
        return millis;
    }

    public void loadData() {
        userAdd.initialize();
        userAdd.events();
    }

    /**
     * The user and inputJson arguments are stored but replaced at once below, so the request is
     * built only from the name, dob, tob, pob, language, gender and horoscope_style keys of
     * userData; from must be non-null and, with bundle, steers navigation after a save.
     */
    public void retrieveUserAction(UserVarients user, String inputJson, final Hashtable<String, String> userData,
                                   final String from, Bundle bundle) {
        this.user = user;
        this.inputJson = inputJson;
        this.bundle = bundle;
        final String dobUser = userData.get("dob");
        final String timeofBirth = StaticMethods.timeString24HourFormat(userData.get("tob"));
        this.user = new UserVarients();
        this.user.setUserName(userData.get("name"));
        this.user.setUserDob(dobUser);
        this.user.setUserPob(userData.get("pob"));
        this.user.setUserTob(timeofBirth);
        this.user.setUserLang(userData.get("language"));
        this.user.setUserGender(userData.get("gender"));
        this.user.setHoroscopeStyle(userData.get("horoscope_style"));
        String finalUserJson = StaticMethods.setJsonInput(this.user);
        this.inputJson = finalUserJson;

        // A null or empty serialization sends no request: the dialog is closed and the user is
        // asked to try again.
        if (finalUserJson == null || finalUserJson.equals("")) {
            try {
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached; catching it lets the toast still show.
                if (UserAddNew.progressDialog != null && UserAddNew.progressDialog.isShowing()) {
                    UserAddNew.progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            Toast.makeText(context, "Unable to save, Please try again", Toast.LENGTH_LONG).show();
        } else {
            Bundle mFirebaseAnalytics_bundle = new Bundle();
            mFirebaseAnalytics_bundle.putString("user_name", userData.get("name"));
            mFirebaseAnalytics_bundle.putString("user_dob", dobUser);
            mFirebaseAnalytics_bundle.putString("place_of_birth", userData.get("pob"));
            mFirebaseAnalytics_bundle.putString("time_of_birth", timeofBirth);
            mFirebaseAnalytics_bundle.putString("gender", userData.get("gender"));
            // The event is logged before the request is sent, so it is recorded even if the save
            // later fails.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("new_user_addition", mFirebaseAnalytics_bundle);

            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("input", this.inputJson);
            // The rt value is the ADD-PROFILE request name passed through StaticMethods.md5.
            requestParams.put("rt", StaticMethods.md5("ADD-PROFILE"));
            String url = ServerCalls.baseUrl;
            new VolleyClientHelper(new VolleyDataListener() {
                @Override
                public void OnServerDataCompleted(String serverDataString) {
                    // Any non-null reply counts as accepted; its contents are not inspected.
                    if (serverDataString != null) {
                        userAddNew.dismissProgressDialog();
                        // Stores the sent request JSON on the profile so the local row keeps the
                        // same data the server received.
                        UserProfilePresenter.this.user.setUserPlaceJson(UserProfilePresenter.this.inputJson);
                        long cID = CartDatabase.getInstance(context).insertUser(UserProfilePresenter.this.user);
                        // The cast requires the presenter to have been built with an
                        // AppCompatActivity; any other Context throws ClassCastException here.
                        Activity activity = (AppCompatActivity) context;
                        // An id of 0 is taken as a failed local insert, so only the error toast is
                        // shown before the screen closes.
                        if (cID == 0) {
                            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                        } else {
                            UserProfilePresenter.this.user.setUserId(cID);
                            // 1005: the profile screen was opened to pick a profile and hand it back
                            if (userAddNew.launchContext == 1005) {
                                Intent mIntent = new Intent();
                                // Records the new id as the opted profile before returning
                                // RESULT_OK, and the caller's bundle travels back with the result.
                                UserVarients.setOptedProfile(cID);
                                mIntent.putExtra("CONTEXT", 1005);
                                if (UserProfilePresenter.this.bundle != null) {
                                    mIntent.putExtras(UserProfilePresenter.this.bundle);
                                }
                                activity.setResult(Activity.RESULT_OK, mIntent);
                            } else if (activity.getIntent() != null && activity.getIntent().hasExtra("PICK_PROFILE") && activity.getIntent().getIntExtra("PICK_PROFILE", 0) == 1005) {
                                if (from.equals("anonymous")) {
                                    StaticMethods.removeDatesSaved(context);
                                    StaticMethods.setAsDefaultProfile(context, UserProfilePresenter.this.user);
                                }
                                // NEW_TASK together with CLEAR_TASK empties the back stack, so the
                                // profile list becomes the only screen.
                                Intent intent = new Intent(context, UserListAll.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("from", "googleSync");
                                activity.startActivity(intent);
                                activity.finish();
                            } else if (from.equals("compatibility")) {
                                Intent intent = new Intent(context, CompatabilityProfileSelection.class);
                                intent.putExtra("from", "userAdd");
                                activity.startActivity(intent);
                            } else if (from.equals("Matching")) {
                                activity.finish();
                            } else if (Constants.userSignIn.equals("compatibilityProfileAdd")) {
                                Constants.userSignIn = "";
                                Intent intent = new Intent(context, CompatabilityProfileSelection.class);
                                intent.putExtra("from", "userAdd");
                                activity.startActivity(intent);
                            } else if (Constants.userSignIn.equals("matchingProfileAdd")) {
                                Constants.userSignIn = "";
                                activity.finish();
                            } else {
                                // Default path: the new profile becomes the default, saved dates
                                // are cleared and the launcher opens with from=ADD plus the
                                // caller's bundle.
                                StaticMethods.removeDatesSaved(context);
                                StaticMethods.setAsDefaultProfile(context, UserProfilePresenter.this.user);
                                Intent mIntent = new Intent(context, LauncherActivity.class);
                                if (UserProfilePresenter.this.bundle != null) {
                                    mIntent.putExtras(UserProfilePresenter.this.bundle);
                                }
                                mIntent.putExtra("from", "ADD");
                                activity.startActivity(mIntent);
                            }
                        }
                        // Runs after every branch, including a failed insert, so the add screen
                        // closes whenever the server has replied; the transition animation applies
                        // to that close.
                        activity.finish();
                        activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

                    } else {
                        Toast.makeText(context, "Unable to save, Please try again", Toast.LENGTH_LONG).show();
                        // On a null response the whole save is repeated once with the same userData
                        // while the device reports a network. A null bundle is replaced with an
                        // empty one.
                        if (!saveRetried && StaticMethods.isNetworkAvailable(context)) {
                            saveRetried = true;
                            if (UserProfilePresenter.this.bundle == null) {
                                UserProfilePresenter.this.bundle = new Bundle();
                            }
                            retrieveUserAction(UserProfilePresenter.this.user, UserProfilePresenter.this.inputJson,
                                    userData, from, UserProfilePresenter.this.bundle);
                        } else {
                            // Clearing the flag here gives a later, separate save its own retry.
                            saveRetried = false;
                            userAddNew.dismissProgressDialog();
                        }
                    }
                }

                @Override
                public void OnErrorReturned(VolleyError mError) {
                    // A transport error only closes the dialog: no toast and no retry.
                    userAddNew.dismissProgressDialog();
                }
            }).getData(context, url, requestParams);
        }
    }

    /**
     * doInBackground runs StaticMethods.timezoneCalculation off the main thread, and onPostExecute
     * closes the dialog on the main thread.
     */
    public static class TimezoneLookupTask extends AsyncTask {
        public Context context;
        public LatLng location;
        public String timezoneData;
        public ProgressDialog progressDialog;

        public TimezoneLookupTask(String indianTimezoneData, LatLng mLatLng, Context _context, ProgressDialog _pd) {
            timezoneData = indianTimezoneData;
            context = _context;
            location = mLatLng;
            progressDialog = _pd;
        }


        @Override
        public Object doInBackground(Object[] params) {

            // The calculation is skipped when the timezone data is null or empty or location is
            // null; a thrown exception is only printed, and every path returns success, so callers
            // cannot tell whether it ran.
            if (timezoneData != null && !timezoneData.equals("") &&
                    location != null && !location.equals("")) {
                try {

                    StaticMethods.timezoneCalculation(timezoneData, location, context);
                    return "success";
                } catch (Exception E) {
                    E.printStackTrace();
                }


            }
            return "success";
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            // Any exception from dismiss is swallowed, so a closed or detached dialog does not
            // crash completion.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
            return;
        }


    }

}
