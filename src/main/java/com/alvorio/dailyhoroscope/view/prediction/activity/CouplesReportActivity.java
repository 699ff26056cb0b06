/*
 * Shows the couple names for the couples report and lets a purchase refresh them from anywhere.
 * The open screen registers itself and a main-looper handler in static fields. onPurchaseCompleted
 * rereads COUPLESDATA, then posts a task that redraws through that instance, and onDestroy clears
 * both fields.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONArray;

/**
 * Couples report screen, opened after the couples report ("CU") is bought. It shows the couple
 * the report was ordered for (COUPLESDATA in AppSettings, written by CoupleHoroscopeFragment, the
 * home pager's couples page, where another couple can be picked). While it is open, handler is
 * set, and reportData is refreshed and shown again through CouplesReportUpdateTask.
 */
public class CouplesReportActivity extends AppCompatActivity {
    /**
     * All three statics are set in onCreate and read by static callers that hold no screen
     * reference; a null handler means no screen is open.
     */
    public static Handler handler;
    public static String reportData = "";
    public static CouplesReportActivity instance;
    public TextView coupleNamesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couples_report);
        ((TextView) findViewById(R.id.couplesreporttitle)).setText(R.string.txt_couples_horoscope);
        coupleNamesText = findViewById(R.id.couplesreportnames);
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        reportData = fetchReportData();
        showReport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the screen that registered clears the statics, so an older screen destroyed after a
        // newer one opened leaves the newer registration in place.
        if (instance == this) {
            instance = null;
            handler = null;
        }
    }

    /** The couple stored for the couples report, as the JSON array of both profiles ("" if none). */
    public static String fetchReportData() {
        Context context = MyApplication.instance;
        // Without an application instance there is no preferences store to read, so the report is
        // treated as empty.
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getString("COUPLESDATA", "");
    }

    /** Shows the names of the couple in reportData. */
    public void showReport() {
        StringBuilder names = new StringBuilder();
        try {
            // Empty or malformed data throws here and leaves the names blank; a couple named "A"
            // and "B" shows as "A & B".
            JSONArray couple = new JSONArray(reportData);
            for (int i = 0; i < couple.length(); i++) {
                if (names.length() > 0) {
                    names.append(" & ");
                }
                names.append(couple.getJSONObject(i).optString("name"));
            }
        } catch (Exception ignored) {
        }
        coupleNamesText.setText(names.toString());
    }

    /** A paid couples report: recorded, and the open screen shows the couple it was ordered for. */
    public static void onPurchaseCompleted() {
        trackCoupleReportPurchase();
        if (handler != null) {
            // The data is read on the calling thread before posting, so the posted task only
            // redraws and always sees the fresh value.
            reportData = fetchReportData();
            handler.post(new CouplesReportUpdateTask());
        }
    }

    public static void trackCoupleReportPurchase() {
        Context context = MyApplication.instance;
        if (context != null) {
            new FirebaseTracker().track(context, FirebaseTracker.MCA_PURCHASE,
                    new String[]{"couples_report", "CouplesReportActivity", Constants.coupleHorscopeSku});
        }
    }
}
