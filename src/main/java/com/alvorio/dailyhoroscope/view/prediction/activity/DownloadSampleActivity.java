/*
 * Shows a list of languages for one product's sample report and opens the chosen sample as a PDF,
 * downloading it first when no local copy exists. onCreate takes the sku and language data from
 * intent extras or, for a deep link or missing language extras, requests product features over the
 * network. A tap on a row runs openReport, which checks network and storage permission, then
 * either starts PdfActivity on the stored file or runs DownloadTask, whose onPostExecute starts
 * PdfActivity after a good transfer. The fields sku, availableLanguages, fromNewUi, parentSku and
 * reportFileName are shared by the adapter, the holder and the task, which read them when they
 * run.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DownloadSampleActivity extends BaseActivity {
    public RecyclerView mRecyclerView;
    /**
     * Product id sent with the features request and forwarded to PdfActivity; set from the
     * deep-link JSON or the "sku" extra in onCreate.
     */
    public String sku = "";
    public String language = "";
    /**
     * Row names, also forwarded to PdfActivity; stays null unless both language extras are present
     * in onCreate.
     */
    public ArrayList<String> availableLanguages;
    public JSONObject productFeatures;
    /**
     * Static, so a value set by one instance stays for later instances in the same process; a
     * non-empty value makes exitScreen open LauncherActivity before finishing.
     */
    public static String deepLinkData = "";
    public final FirebaseTracker tracker = new FirebaseTracker();
    /**
     * Read when a row is tapped or a download ends, and passed on as "isFromNewUi".
     */
    public boolean fromNewUi = false;
    /**
     * Forwarded as "parent_sku" only when non-empty.
     */
    public String parentSku = "";

    /**
     * With network, the progress bar is shown and a request is sent whose reply goes to
     * ProductFeaturesResponseListener, built with this activity. Without it, an indefinite
     * snackbar offers Retry, which calls this method again, so each retry checks the network
     * afresh.
     */
    public void fetchProductFeatures() {
        if (StaticMethods.isNetworkAvailable(this)) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            // The request type is sent as the MD5 hash of a fixed name, not as the name itself.
            params.put("rt", StaticMethods.md5("PREMIUM_PRODUCT_FEATURES"));
            params.put("sku", sku);
            VolleyClientHelper volleyClientHelper = new VolleyClientHelper(new ProductFeaturesResponseListener(this));
            volleyClientHelper.getData(this, "https://apps.horoscope-vendor.example/horo/appcontroller.php", params);
        } else {
            Snackbar snack = Snackbar.make(mRecyclerView, getResources().getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE);
            snack.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchProductFeatures();
                }
            });
            snack.show();
        }

    }

    /**
     * Both back paths, the toolbar arrow and the back key, end here, so they behave the same.
     */
    public void exitScreen() {
        // Deep-link launches start LauncherActivity before finishing; a plain launch just
        // finishes.
        if (!deepLinkData.equals("")) {
            startActivity(new Intent(this, LauncherActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2296 is handled; on Android 11 and later, when the app still lacks
        // all-files access, a long snackbar explains the storage need.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Snackbar snackbar = Snackbar.make(mRecyclerView, getResources().getString(R.string.download_storage_permission), Snackbar.LENGTH_LONG);
                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    // Lets the permission message wrap to five lines instead of being cut short.
                    textView.setMaxLines(5);
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Binds one row per language name; reportLanguage is a JSON string whose "languages" object
     * maps upper-case three-letter prefixes to report URLs.
     */
    public final class SampleLanguageAdapter extends RecyclerView.Adapter<SampleLanguageAdapter.LanguageViewHolder> {
        public final ArrayList<String> languages;
        public final Context context;
        public final String reportLanguage;

        public SampleLanguageAdapter(Context context, String reportLanguage, ArrayList<String> languages) {
            this.context = context;
            this.reportLanguage = reportLanguage;
            this.languages = languages;
        }


        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list_item, parent, false);
            return new LanguageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            // Any failure here, such as invalid JSON, a missing key or a name shorter than three
            // characters, is only printed; the row still shows the name but languageCode is not
            // updated, so a tap may pass null to openReport.
            try {
                String language = languages.get(position);
                holder.languageNameView.setText("" + language);
                JSONObject jsonObject = new JSONObject(reportLanguage);
                JSONObject reports = jsonObject.getJSONObject("languages");
                // Example: "Marathi" gives the key "MAR", whose value in the "languages" object
                // becomes the URL opened on tap.
                holder.languageCode = reports.getString(language.substring(0, 3).toUpperCase());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of an exception.
            return languages != null ? languages.size() : 0;
        }

        /**
         * The adapter's context must be an Activity, since it is cast below; onCreate builds the
         * adapter with this activity.
         */
        public final class LanguageViewHolder extends RecyclerView.ViewHolder {
            public TextView languageNameView;
            public String languageCode;
            public Activity activity;

            public LanguageViewHolder(@NonNull View itemView) {
                super(itemView);
                activity = (Activity) context;
                // The listener reads languageCode and the row text only when tapped, so it sees
                // what the latest bind set.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openReport(languageCode, languageNameView.getText().toString());
                    }
                });
                languageNameView = (TextView) itemView.findViewById(R.id.language_name);
                ImageView pdfImage = itemView.findViewById(R.id.pdf_image);
                pdfImage.setVisibility(View.VISIBLE);
            }

            /**
             * url is the bound row's report address and reportLanguage its display name. Steps run
             * in order: network, storage permission, local file, then download; a missing
             * permission shows the rationale and downloads nothing.
             */
            public void openReport(String url, String reportLanguage) {
                if (StaticMethods.isNetworkAvailable(activity)) {

                    if (progressBar != null)
                        progressBar.setVisibility(View.VISIBLE);
                    int result;
                    // Android 13 and later check READ_MEDIA_IMAGES; older versions check
                    // WRITE_EXTERNAL_STORAGE. onCreate runs the same check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//for Android Tiramisu(TYPE_13)
                        result = androidx.core.content.ContextCompat.checkSelfPermission(DownloadSampleActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        result = androidx.core.content.ContextCompat.checkSelfPermission(DownloadSampleActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    boolean result1 = result == PackageManager.PERMISSION_GRANTED;
                    if (result1) {
                        try {
                            // Calls StrictMode's disableDeathOnFileUriExposure by reflection; if
                            // the call fails, the error is printed and the flow goes on.
                            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The file name is the last "/" segment of the URL, for example
                        // "a/b/sample.pdf" gives "sample.pdf". It goes into the activity field
                        // because DownloadTask reads it for its target file, so it must be set
                        // before the task runs.
                        reportFileName = url.split("/")[url.split("/").length - 1];
                        // doInBackground and onPostExecute build this path the same way; all of
                        // them must match or a downloaded file would not be found on the next tap.
                        File file = new File(context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Sample/" + reportFileName);
                        if (file.exists()) {
                            try {
                                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                String reportPath = context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Sample/" + reportFileName;
                                Intent intent = new Intent(context, PdfActivity.class);
                                // onPostExecute sends the same extras after a download; keep both
                                // lists in step.
                                intent.putExtra("PDFREPORTPATH", reportPath);
                                intent.putExtra("PDFFILENAME", reportFileName);
                                intent.putExtra("SKU", sku);
                                intent.putExtra("availablelanguages", availableLanguages);
                                intent.putExtra("reportLanguage", reportLanguage);
                                intent.putExtra("isFromNewUi", fromNewUi);
                                // user_data is copied from this activity's own launch intent when
                                // present.
                                if (getIntent().hasExtra("user_data"))
                                    intent.putExtra("user_data", getIntent().getExtras().getString("user_data"));
                                if (!parentSku.equals(""))
                                    intent.putExtra("parent_sku", parentSku);
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                Snackbar.make(mRecyclerView, context.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report), Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            // Network is checked again right before the download starts.
                            if (StaticMethods.isNetworkAvailable(context)) {
                                // Set before each download and read in onPostExecute.
                                downloadStarted = true;
                                new DownloadTask(context, reportLanguage).execute(url);
                            } else {
                                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                                    progressBar.setVisibility(View.GONE);
                                Snackbar.make(mRecyclerView, context.getResources().getString(R.string.please_check_your_internet_connection), Snackbar.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // The error code here is PackageManager.PERMISSION_DENIED
                        StaticMethods.showStoragePermissionRationale(context, 1);
                    }
                } else {
                    // Without network, an indefinite snackbar offers Retry, which calls openReport
                    // again with the same arguments.
                    Snackbar snack = Snackbar.make(mRecyclerView, getResources().getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE);
                    snack.setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openReport(url, reportLanguage);
                        }
                    });
                    snack.show();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    /**
     * Found in onCreate; every use checks it for null first.
     */
    public ProgressBar progressBar;
    public boolean downloadStarted;

    /**
     * Last segment of the report URL, set by openReport and read by DownloadTask when writing the
     * file and when opening or deleting it.
     */
    public String reportFileName;

    /**
     * Downloads one report URL into the Sample folder, named by the activity's reportFileName.
     * doInBackground returns a message only for a non-200 response or a failed transfer.
     */
    public final class DownloadTask extends AsyncTask<String, Integer, String> {
        public final Context context;
        public final String reportLanguage;
        /**
         * Partial wake lock taken in onPreExecute with a ten-minute timeout; onPostExecute
         * releases it when downloadSucceeded is true, otherwise the timeout ends it.
         */
        public PowerManager.WakeLock wakeLock;
        /**
         * Set in doInBackground: false for a length under 50 bytes, true once the body is being
         * saved. It stays false when a non-200 reply returns before either assignment, so
         * onPostExecute then shows the please-wait message, not the error.
         */
        public boolean downloadSucceeded;

        public DownloadTask(Context context, String reportLanguage) {
            this.context = context;
            this.reportLanguage = reportLanguage;
        }

        @Override
        public String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                // The connection is wrapped by Firebase Performance Monitoring so the request is
                // measured.
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // A length of -1 (unknown) or 0 also lands here, so such replies are never
                // written; null is returned and onPostExecute shows the please-wait message.
                if (fileLength < 50) {
                    downloadSucceeded = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Snackbar.make(mRecyclerView, context.getResources().getString(R.string.please_wait), Snackbar.LENGTH_LONG).show();
                        }
                    });
                    new DownloadTask(context, reportLanguage).cancel(true);
                } else {
                    downloadSucceeded = true;


                    // download the file
                    String path = context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Sample/";

                    File reportsDirectory = new File(path);
                    // Creates the Sample folder and any parents; an existing folder is left as is.
                    reportsDirectory.mkdirs();
                    File file = new File(reportsDirectory, reportFileName);
                    // createNewFile does nothing if the file exists; FileOutputStream then
                    // truncates it.
                    file.createNewFile();
                    input = connection.getInputStream();
                    output = new FileOutputStream(file);
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    // Reads chunks of up to 4096 bytes until the stream ends.
                    while ((count = input.read(data)) != -1) {
                        // stop once the task has been cancelled
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) { // only if total length is known
                            // Network is rechecked for each chunk; once it drops, the thrown
                            // IOException comes back as result text and onPostExecute deletes the
                            // partial file.
                            if (StaticMethods.isNetworkAvailable(context)) {
                                // Percent so far, for example 2048 of 8192 bytes gives
                                // 2048*100/8192 = 25; total is a long, so the product does not
                                // overflow for large files.
                                publishProgress((int) (total * 100 / fileLength));
                                // Each chunk is written only inside this check, after its progress
                                // is published.
                                output.write(data, 0, count);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                throw new IOException("Network unavailable");
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception becomes the result text, for example "java.io.IOException: Network
                // unavailable".
                return e.toString();
            } finally {
                // Output is closed before input, and the connection dropped, on every exit
                // including the early returns above.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake while the download runs
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Tagged with this task's class name.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            // Makes sure the bar shows during the download even if it was hidden before.
            if (progressBar != null && progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(String result) {
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
            // False means doInBackground skipped the transfer; only the please-wait snackbar
            // appears and no PDF is opened.
            if (downloadSucceeded) {
                wakeLock.release();
                if (result != null) {
                    // A non-null result is the error message from doInBackground. The file
                    // is deleted so the next tap downloads again instead of opening a bad copy.
                    Snackbar.make(mRecyclerView, context.getResources().getString(R.string.error_while_downloading_report), Snackbar.LENGTH_LONG).show();
                    File file = new File(context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Sample/" + reportFileName);
                    if(file.exists())
                        file.delete();
                    return;
                } else {
                    Snackbar.make(mRecyclerView, context.getResources().getString(R.string.your_report_has_been_downloaded), Snackbar.LENGTH_LONG).show();
                }
                try {
                    // Same path as in openReport and doInBackground.
                    String reportPath = context.getExternalFilesDir("/Android/data").getAbsolutePath() + "/" + context.getPackageName() + "/Sample/" + reportFileName;
                    Intent intent = new Intent(context, PdfActivity.class);
                    intent.putExtra("PDFREPORTPATH", reportPath);
                    intent.putExtra("PDFFILENAME", reportFileName);
                    intent.putExtra("SKU", sku);
                    intent.putExtra("availablelanguages", availableLanguages);
                    intent.putExtra("reportLanguage", reportLanguage);
                    intent.putExtra("isFromNewUi", fromNewUi);
                    if (getIntent().hasExtra("user_data"))
                        intent.putExtra("user_data", getIntent().getExtras().getString("user_data"));
                    if (!parentSku.equals(""))
                        intent.putExtra("parent_sku", parentSku);
                    if (!downloadStarted) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                } catch (ActivityNotFoundException anfe) {
                    Snackbar.make(mRecyclerView, context.getResources().getString(R.string.couldnt_find_any_app_to_open_the_report), Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(mRecyclerView, context.getResources().getString(R.string.please_wait), Snackbar.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the toolbar and list, asks for storage access when missing, then picks a route
        // from the extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_sample);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.select_app_language));
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitScreen();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.downloadsampleprogress);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//for Android Tiramisu(TYPE_13)
            result = androidx.core.content.ContextCompat.checkSelfPermission(DownloadSampleActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            result = androidx.core.content.ContextCompat.checkSelfPermission(DownloadSampleActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        boolean result1 = result == PackageManager.PERMISSION_GRANTED;
        // A missing permission shows the rationale at once, but the screen still loads.
        if (!result1) {
            StaticMethods.showStoragePermissionRationale(this, 1);
        }


        Intent intent = getIntent();
        Bundle intentData = intent.getExtras();
        // Deep-link route: needs both "category_id" and "deepLinkData"; the sku comes from the
        // JSON, and a parse error or missing key leaves it empty. An empty deepLinkData sends the
        // user to LauncherActivity and closes this screen.
        if (intent.hasExtra("category_id") && intent.hasExtra("deepLinkData")) {
            deepLinkData = intent.getExtras().getString("deepLinkData");
            if (!deepLinkData.equals("")) {
                String jsonObject = deepLinkData;
                String sku = "";
                try {
                    // This local shadows the static field of the same name inside the try block.
                    JSONObject deepLinkData = new JSONObject(jsonObject);
                    if (deepLinkData.has("sku")) {
                        sku = deepLinkData.getString("sku");
                    }
                } catch (Exception e) {
                }
                this.sku = sku;
                fetchProductFeatures();
            } else {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        } else {
            // Normal route: with both "availablelanguages" and "getLanguages" extras the list is
            // shown directly, otherwise features are fetched; with no extras at all nothing is
            // loaded.
            if (intentData != null) {
                sku = intentData.getString("sku");
                if (getIntent().hasExtra("availablelanguages") && getIntent().hasExtra("getLanguages")) {
                    availableLanguages = new ArrayList<>();
                    availableLanguages = intentData.getStringArrayList("availablelanguages");
                    language = intentData.getString("getLanguages");
                    SampleLanguageAdapter sampleLanguageAdapter = new SampleLanguageAdapter(this, language, availableLanguages);
                    mRecyclerView.setAdapter(sampleLanguageAdapter);
                } else {
                    fetchProductFeatures();
                }
            }
        }
        // Reading these after the adapter is attached still works, because the holder and task
        // read them only on a tap or when a download ends.
        if (intentData != null && intentData.containsKey("isFromNewUi"))
            fromNewUi = intentData.getBoolean("isFromNewUi");

        if (intentData != null && intentData.containsKey("parent_sku"))
            parentSku = intentData.getString("parent_sku");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request 1, a denial brings the rationale back only while the system still allows
        // asking; after "don't ask again" nothing more is shown.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permissions[0])) {
                StaticMethods.showStoragePermissionRationale(this, 1);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a visit to the sample language screen through the tracker.
        String[] eventList = {"none", "scr_sample_language"};
        tracker.track(this, FirebaseTracker.MCA_VISIT, eventList);
    }
}
