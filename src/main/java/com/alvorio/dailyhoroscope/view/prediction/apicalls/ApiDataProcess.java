/*
 * Each constructor fills in one role (a timer; a processing listener with its activity and dialog;
 * a date listener; or a price callback) and leaves the other fields null, which done and
 * getProductPriceDetails check before calling back. checkPredictionData and
 * callPanchangaMuhurthaApi post to ServerCalls.baseUrlcal through VolleyClientHelper. Their
 * response handlers clear the rows they own, insert the new rows via storeDaily and then call
 * done, whether the request succeeded, parsing failed or the network failed. Both ask for two days
 * starting at getStartDate.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.android.volley.VolleyError;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the default profile's daily predictions, sookshma-prana periods and CRJ summary from the
 * calculation controller and stores them where the Your Today tab reads them: rows of
 * userDailyHoroscope (id, user id, date yyyyMMdd, category, prediction JSON), rows of
 * userSookshmaPrana (id, user id, start, end, prediction JSON) and the pref crjData. Also fetches
 * the panchanga and muhurtha of a chosen place, and a product's price.
 */
public class ApiDataProcess {

    /**
     * Called by done once a fetch has ended, whatever its outcome; only the three-argument
     * constructor sets it.
     */
    public interface DataProcessListener {
        void onDataProcessed();
    }

    public interface DateSelectedListener {
        void onDateSelected(String response);
    }

    /**
     * Also receives the raw price response; when both it and dateSelectedListener are set, both
     * get the same string.
     */
    public interface ApiCallback {
        void onResponse(String response);
    }

    public Timer timer;
    public DataProcessListener listener;
    public DateSelectedListener dateSelectedListener;
    public ApiCallback apiCallback;
    public Activity activity;
    public ProgressDialog progressDialog;

    public ApiDataProcess(Timer timer) {
        this.timer = timer;
    }

    public ApiDataProcess(DataProcessListener listener, Activity activity, ProgressDialog progressDialog) {
        this.listener = listener;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public ApiDataProcess(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public ApiDataProcess(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    // Today as yyyyMMdd, the key of the stored rows and of apiCallDate.
    public static String getStartDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
    }

    public String getCurrentDate() {
        // Local time on a 24-hour clock to the second; Locale.ENGLISH keeps the digits ASCII
        // whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    // The day `days` after `from`, as yyyyMMdd.
    public String getDate(int days, Date from) {
        // Calendar.add carries over month and year ends, so the last day of a month plus 1 gives
        // the first of the next month; a negative days value counts back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Requests today's and tomorrow's predictions of the default profile and replaces the stored
     * ones. The listener hears back whether or not the request succeeded.
     */
    public void checkPredictionData(final Activity activity, ProgressDialog progressDialog) {
        final UserVarients user = StaticMethods.getDefaultUser(activity);
        // Without a default profile, or with one whose user id is 0, no request is made and the
        // listener is told at once.
        if (user == null || user.getUserId() == 0L) {
            done();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("DAILY_PREDICTIONS"));
        params.put("name", user.getUserName());
        params.put("dob", user.getUserDob());
        params.put("tob", user.getUserTob());
        params.put("pob", user.getUserPob());
        params.put("gender", user.getUserGender());
        params.put("input", user.getUserPlaceJson());
        params.put("lang", StaticMethods.getLanguageCode(activity));
        params.put("date", getStartDate());
        // The date plus a days value of 2 asks for two days from today, so the stored rows cover
        // today and tomorrow.
        params.put("days", "2");
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    SQLiteDatabase db = AppDatabase.getInstance(activity).getWritableDatabase();
                    // Deletes every row of the table for all users, not just this one, before
                    // inserting the new rows.
                    db.delete("userDailyHoroscope", null, null);
                    storeDaily(db, user.getUserId(), json.getJSONArray("predictions"));
                    db.delete("userSookshmaPrana", null, null);
                    JSONArray sookshma = json.getJSONArray("sookshma");
                    for (int i = 0; i < sookshma.length(); i++) {
                        JSONObject period = sookshma.getJSONObject(i);
                        // NULL lets SQLite assign the row id. The four ? are bound in order: user
                        // id, Start, End and the whole period JSON.
                        db.execSQL("INSERT INTO userSookshmaPrana VALUES (NULL, ?, ?, ?, ?)", new Object[]{
                                user.getUserId(), period.getString("Start"), period.getString("End"), period.toString()});
                    }
                    // Only reached when both tables were filled without an exception.
                    SharedPreferenceMethods.setBoolean(activity, "isFreeReportUpdated", true);
                    // crj is optional; without it, the previous crjData and crjCallDate are kept.
                    if (json.has("crj")) {
                        SharedPreferenceMethods.setToSharedPreference(activity, "crjData", json.getJSONObject("crj").toString());
                        CurrentSelectedStaticVariables.crjCallDate = getStartDate();
                    }
                    // Records the day the stored rows were fetched for, in the same yyyyMMdd form
                    // as the rows.
                    CurrentSelectedStaticVariables.apiCallDate = getStartDate();
                    // The Your Today tab redraws its cards from the rows just stored.
                    DailyPredictionFragment shown = DailyPredictionFragment.instance;
                    // isAdded skips an instance that is no longer attached and so can't redraw.
                    if (shown != null && shown.isAdded()) {
                        shown.refreshPrediction(null);
                    }
                } catch (Exception e) {
                    // Parse and database errors are only logged; done below still runs, so the
                    // listener is still told.
                    e.printStackTrace();
                }
                done();
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                // A network failure changes nothing that is stored and only tells the listener.
                done();
            }
        }).getData(activity, ServerCalls.baseUrlcal, params);
    }

    /**
     * Requests the panchanga and muhurtha for the place in `inputs` (StaticMethods.composeInputJson)
     * and replaces the stored rows of those two categories.
     */
    public void callPanchangaMuhurthaApi(final Activity activity, ProgressDialog progressDialog, String inputs) {
        // The default profile only supplies the user id of the stored rows. With no default
        // profile the rows are stored under 0, and the request goes out either way.
        final UserVarients user = StaticMethods.getDefaultUser(activity);
        HashMap<String, String> params = new HashMap<>();
        params.put("rt", StaticMethods.md5("PANCHANGA_MUHURTHA"));
        params.put("input", inputs);
        params.put("lang", StaticMethods.getLanguageCode(activity));
        params.put("date", getStartDate());
        params.put("days", "2");
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                try {
                    JSONArray rows = new JSONObject(response).getJSONArray("predictions");
                    SQLiteDatabase db = AppDatabase.getInstance(activity).getWritableDatabase();
                    // Only rows of these two categories are deleted, for every user, so the daily
                    // predictions stored by checkPredictionData stay.
                    db.delete("userDailyHoroscope", "category = ? OR category = ?", new String[]{"muhurtha", "panchanga"});
                    storeDaily(db, user == null ? 0L : user.getUserId(), rows);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                done();
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                done();
            }
        }).getData(activity, ServerCalls.baseUrlcal, params);
    }

    // The price of a product; the answer goes to whichever callback this was built with.
    public void getProductPriceDetails(Activity activity, String sku, String coupon, String secondCoupon, String isRegular) {
        // Neither done nor progressDialog is touched here; the response string is passed on
        // unparsed.
        new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public final void onSuccess(String response) {
                if (apiCallback != null) {
                    apiCallback.onResponse(response);
                }
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(response);
                }
            }
        }).getProductPriceResponse(activity, sku, coupon, secondCoupon, isRegular);
    }

    // Rows {"date": yyyyMMdd, "category", "Prediction": {...}} into userDailyHoroscope.
    private static void storeDaily(SQLiteDatabase db, long userId, JSONArray rows) throws Exception {
        // Each row needs date, category and a Prediction object. A missing key throws from
        // getString or getJSONObject and stops the loop, and the rows already inserted stay.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            db.execSQL("INSERT INTO userDailyHoroscope VALUES (NULL, ?, ?, ?, ?)", new Object[]{
                    userId, row.getString("date"), row.getString("category"), row.getJSONObject("Prediction").toString()});
        }
    }

    /**
     * listener is only set by the three-argument constructor; with the other constructors this
     * does nothing.
     */
    private void done() {
        if (listener != null) {
            listener.onDataProcessed();
        }
    }
}
