package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.google.android.gms.maps.model.LatLng;
import org.json.JSONObject;

public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    private static final String EMPTY_STRING = "";
    private static final String UNABLE_TO_SAVE_CURRENT_LOCATION = "Unable to save current location, Please try again";
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    public static androidx.appcompat.app.AppCompatActivity activity;
    public TextView locationText;
    public Button changeLocationButton;
    public LatLng currentLatLng;
    public Context context;
    public AppDatabase databaseObj;
    public UserVarients userVariants;
    public String languageCode;
    public String loginCredentialD;
    public LinearLayout predictionLayout;
    public TextView dateText;
    public TextView titleText;
    public LinearLayout locationLayout;
    public LinearLayout panchangaLayout;
    public TextView descriptionText;
    public TextView dayText;
    public final String currentDateKey;
    public final Timer timer;
    public boolean isDialogPending;
    public final int requestCode;

    // Stores the current location in the default user's place data and syncs the profile.
    public final class SaveLocationTask extends AsyncTask<Void, Void, Long> {
        @Override
        public final Long doInBackground(Void... voids) {
            // 0 marks failure. Any exception before updateUser returns leaves it at 0, so
            // onPostExecute shows the error toast.
            long result = 0;
            try {
                userVariants = StaticMethods.getDefaultUser(context);
                String userJson = userVariants.getUserPlaceJson();
                JSONObject userObject = new JSONObject(userJson);
                userObject.put("current_place", CurrentLocation.Place);
                userObject.put("currentTimeCorrection", CurrentLocation.TimeCorrection);
                userObject.put("current_time_zone", CurrentLocation.TimeZone);
                // Fixed offsets assume a latitude of at least 5 characters: two degree digits, one
                // separator, two minute digits, then the direction. A shorter value throws, and
                // result stays 0.
                userObject.put("current_latitude_deg", CurrentLocation.Latitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Latitude.substring(0, 2));
                userObject.put("current_latitude_min", CurrentLocation.Latitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Latitude.substring(3, 5));
                userObject.put("current_lat_dir", CurrentLocation.Latitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Latitude.substring(5).trim());
                // Longitude uses one more degree digit, so it needs at least 6 characters: three
                // degree digits, one separator, two minute digits, then the direction.
                userObject.put("current_longitude_deg", CurrentLocation.Longitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Longitude.substring(0, 3));
                userObject.put("current_longitude_min", CurrentLocation.Longitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Longitude.substring(4, 6));
                userObject.put("current_long_dir", CurrentLocation.Longitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Longitude.substring(6).trim());
                userVariants.setUserPlaceJson(userObject.toString());
                // Once this returns, an exception from the default-profile or sync calls below no
                // longer resets result, so the save still counts as successful.
                result = databaseObj.updateUser(userVariants, userVariants.getUserId());
                StaticMethods.setAsDefaultProfile(context, userVariants);
                // Only signed users have their default profile sent by GoogleSync.
                if (StaticMethods.isSignedUser()) {
                    GoogleSync.sendDefaultProfile(context);
                }
            } catch (Exception ignored) {
            }
            return result;
        }

        @Override
        public final void onPostExecute(Long result) {
            // Both a caught exception and an updateUser result of 0 land here.
            if (result == 0L) {
                Toast.makeText(context, UNABLE_TO_SAVE_CURRENT_LOCATION, Toast.LENGTH_LONG).show();
            } else {
                // An empty place is still saved, but the label and tracked attribute keep their
                // previous value.
                if (!CurrentLocation.Place.equals(EMPTY_STRING)) {
                    locationText.setText(CurrentLocation.Place);
                    MoEngageEventTracker.setUserAttributeCurrentLocation(activity, CurrentLocation.Place);
                }
            }

        }
    }

    // Applies the chosen place, then requests the panchanga data for it.
    public final class FetchPanchangaTask extends AsyncTask<String, String, String> {

        public final String placeName;
        public final LatLng latLng;

        public FetchPanchangaTask(String placeName, LatLng latLng) {
            this.placeName = placeName;
            this.latLng = latLng;
        }

        @Override
        public final String doInBackground(String... strings) {
            // If this check fails, nothing is applied but SUCCESS is still returned, so the
            // panchanga request runs anyway.
            if (placeName != null && !placeName.equals(EMPTY_STRING) && currentLatLng != null && !currentLatLng.equals(EMPTY_STRING)) {
                try {
                    applyLocationData(placeName, latLng, context);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clearing the location and dismissing the dialog keeps the UI from waiting.
                    // ERROR makes onPostExecute skip the request.
                    CurrentLocation.clearCurrentLocation();
                    dismissLoadingDialog();
                    return ERROR;
                }
            }
            return SUCCESS;

        }

        @Override
        public final void onPostExecute(String status) {
            super.onPostExecute(status);
            if (status.equals(SUCCESS)) {
                String inputs = StaticMethods.composeInputJson(userVariants);
                try {
                    if (StaticMethods.isNetworkAvailable(context)) {
                        // The flag is set before the request starts.
                        isDialogPending = true;
                        ApiDataProcess apiDataProcess = new ApiDataProcess(new PanchangaFetchListener(DailyPredictionFragment.this), activity, null);
                        apiDataProcess.callPanchangaMuhurthaApi(activity, null, inputs);
                    } else {
                        // Offline: no request is made, so the chosen location is dropped and the
                        // dialog closed here.
                        CurrentLocation.clearCurrentLocation();
                        dismissLoadingDialog();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

}
