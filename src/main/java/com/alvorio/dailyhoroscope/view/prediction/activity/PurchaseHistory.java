/*
 * Shows the signed-in user's purchased reports in a list, first from the local OrderDatabase and
 * then refreshed from the server through PurchaseHistoryApiListener, whose
 * PurchaseHistoryApiCallback gets this activity back. onCreate only binds views and shows a
 * loading message. onResume calls loadPurchases, so the list is rebuilt each time the screen
 * returns to the foreground, and a swipe calls it again after a delay. onResume also clears the
 * purchase share of the notification badge counter. onStart and onStop open and close an
 * app-indexing action for the screen.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;

import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import horoscope.app.common.view.prediction.activity.PurchaseHistoryApiCallback;
import horoscope.app.common.view.prediction.activity.PurchaseHistoryRetryListener;
import horoscope.app.common.view.prediction.adapter.PurchaseHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseHistory extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
  
  /** The Swipe refresh layout. */
  public SwipeRefreshLayout swipeRefresh;
  
  /**
   * The Recycler view.
   */
  public RecyclerView recyclerView;
  
  /**
   * The Layout manager.
   */
  public RecyclerView.LayoutManager layoutManager;
  
  /**
   * The Default index.
   */
  public static final int DEFAULT_INDEX = 0;
  
  /**
   * The Empty view.
   */
  public TextView emptyView;
  
  /**
   * The Purchases.
   */
  public List<PurchaseModel> purchases = new ArrayList<>();
  
  /**
   * The Adapter.
   */
  public PurchaseHistoryAdapter adapter;
  /**
   * The Data store.
   */
  public OrderDatabase dataStore;
  public SharedPreferences.Editor prefsEditor;
  /**
   * Stays empty unless the launching intent carries a non-null category id; closeScreen checks it
   * to decide whether to reopen LauncherActivity.
   */
  public String categoryId = "";
  public FirebaseTracker tracker = new FirebaseTracker();

  
  /**
   * Build app index action action.
   *
   * @return the action
   */
  public final Action buildAppIndexAction() {
    // The deep link is the base URI with the package-derived string appended as one encoded path
    // segment; if the package lookup fails, an empty segment is appended instead.
    Uri appUri = Uri.parse("https://www.horoscope-app.example/");
    String uriStr;
    try {
      uriStr = "android-app://" + getPackageManager().getPackageInfo(getPackageName(), 0)
              + "/https/www.horoscope-app.example/";
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      uriStr = "";
    }
    String deepLinkUrl = appUri.buildUpon().appendPath(uriStr).build().toString();
    Bundle metDataBundle = new Bundle();
    // These checks throw NullPointerException only on null arguments, and both values here are
    // non-null.
    Preconditions.checkNotNull("Purchase History");
    Preconditions.checkNotNull(deepLinkUrl);
    Preconditions.checkNotNull("Purchase History", "setObject is required before calling build().");
    Preconditions.checkNotNull(deepLinkUrl, "setObject is required before calling build().");
    // onStart and onStop each call this, so the start and end calls get equal but separate action
    // objects.
    return new zzc("ViewAction", "Purchase History", deepLinkUrl, null, new zzb(true), null, metDataBundle);
  }
  
  /**
   * Close screen.
   */
  public final void closeScreen() {
    // A non-empty category id means the screen was opened with that extra, so the launcher is
    // started before this activity finishes rather than just returning to the previous screen.
    if(!categoryId.equals("")){
      Intent intent = new Intent(this, LauncherActivity.class);
      startActivity(intent);
    }
    this.finish();
    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
  }
  
  /**
   * Load purchases.
   */
  public final void loadPurchases() {
    // Users who are not signed in never reach the database or the network and see the "no purchase
    // history" state.
    if (StaticMethods.isSignedUser()) {
      String stringUserId = StaticMethods.GetServerUserId(this);
      if (dataStore.getPurchaseHistory().isEmpty()) {
        dataStore.getPurchaseHistory();
      }
      // The cached rows are shown at once, and the refreshing spinner is stopped here, which also
      // ends the spinner that onRefresh starts.
      emptyView.setVisibility(View.GONE);
      swipeRefresh.setRefreshing(false);
      recyclerView.setVisibility(View.VISIBLE);
      purchases = dataStore.getPurchaseHistory();
      // A new adapter is built on every load, so a later onResume or refresh replaces the old one
      // instead of updating it.
      adapter = new PurchaseHistoryAdapter(this, this, purchases, recyclerView);
      recyclerView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
      if (StaticMethods.isNetworkAvailable(this)) {
        HashMap<String, String> postVariables = new HashMap<>();
        // The request carries the server user id and, under the RT key, the MD5 of the fixed
        // string "PURCHASE_HISTORY".
        postVariables.put(Constants.USER_ID, stringUserId);
        postVariables.put(Constants.RT, StaticMethods.md5("PURCHASE_HISTORY"));
        PurchaseHistoryApiListener apiRequest = new PurchaseHistoryApiListener(new PurchaseHistoryApiCallback(this), this);
        apiRequest.setPostRequest(this, postVariables);
      } else {
        // Offline, the cached list stays visible and an indefinite snackbar offers Retry through
        // PurchaseHistoryRetryListener.
        Snackbar snackbar = Snackbar
            .make(recyclerView, getResources().getString(R.string.snackbar_text), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Retry", new PurchaseHistoryRetryListener(this));
        snackbar.show();
      }
    } else {
      this.showEmptyState();
    }
  }
  
  /**
   * Show empty state.
   */
  public final void showEmptyState() {
    // Also the screen for signed-out users, since loadPurchases falls back to it.
    emptyView.setVisibility(View.VISIBLE);
    emptyView.setText(getResources().getString(R.string.no_purchase_history));
    swipeRefresh.setRefreshing(false);
    recyclerView.setVisibility(View.GONE);
  }
  
  @Override
  public void onBackPressed() {
    closeScreen();
  }
  
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_purchase_history);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.purchased_reports);
    }
    toolbar.setNavigationIcon(R.drawable.backarrow);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeScreen();
      }
    });
    
    emptyView = findViewById(R.id.empty_view);
    recyclerView = findViewById(R.id.recycler_purchase);
    recyclerView.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    dataStore = OrderDatabase.getInstance(this);
    swipeRefresh = findViewById(R.id.pullToRefresh);
    swipeRefresh.setOnRefreshListener(this);
    // The list stays hidden behind a loading message until onResume runs loadPurchases.
    emptyView.setVisibility(View.VISIBLE);
    emptyView.setText(getResources().getString(R.string.purchase_history_loading_txt));
    recyclerView.setVisibility(View.GONE);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (getIntent().hasExtra(Constants.STR_CATEGORY_ID)) {
        if (extras.getString(Constants.STR_CATEGORY_ID) != null) {
          categoryId = extras.getString(Constants.STR_CATEGORY_ID);
        }
      }
    }
    
    // On API 23 and above, storage write permission is requested with request code 1 when it is
    // not granted and no rationale is pending.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          ActivityCompat.requestPermissions(this, new String[]{
              android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
          return;
        }
      }
      
    }
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    
    // Only request code 200 is handled. A grant result of 0 is PackageManager.PERMISSION_GRANTED.
    switch (requestCode) {
      case 200:
        if (grantResults[0] == 0) {
          //allowed
        } else {
          //perform action when disallowed
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The request is repeated only when both write and read storage permissions are still
            // missing.
            if ((checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) != 0 && (checkSelfPermission(
                android.Manifest.permission.READ_EXTERNAL_STORAGE)) != 0) {
              requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                  android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
            }
          }
        }
        break;
    }
    
  }
  
  @Override
  public void onResume() {
    super.onResume();
    SharedPreferences preferences = getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    prefsEditor = preferences.edit();
    // Worked example: notification_count 7 and purchase_push_count 3 store 4 and 0, which removes
    // the purchase pushes from the shared badge count.
    int notificationCounter = preferences.getInt("notification_count", 0);
    int purchaseNotificationCounter = preferences.getInt("purchase_push_count", 0);
    notificationCounter = notificationCounter - purchaseNotificationCounter;
    purchaseNotificationCounter = 0;
    prefsEditor.putInt("notification_count", notificationCounter);
    prefsEditor.putInt("purchase_push_count", purchaseNotificationCounter);
    prefsEditor.putInt("notification_count", notificationCounter);
    prefsEditor.apply();
    
    try {
      // When a report download has set the flag, the existing adapter is redrawn and the flag is
      // reset, so this happens once per download.
      boolean isReportDownloaded = SharedPreferenceMethods.getBoolean(this, "isReportDownloaded");
      if (isReportDownloaded) {
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
        SharedPreferenceMethods.setBoolean(this, "isReportDownloaded", false);
      }
    } catch (Exception e) {
    
    }
    // Reloads on every resume, including the first after onCreate.
    loadPurchases();
    String[] trackParams = {"none", "scr_purchase_history"};
    tracker.track(this, "mca_visit", trackParams);
  
  }
  
  @Override
  public void onStart() {
    super.onStart();
    FirebaseUserActions.getInstance(this).start(buildAppIndexAction());
  }
  
  @Override
  public void onStop() {
    FirebaseUserActions.getInstance(this).end(buildAppIndexAction());
    super.onStop();
  }
  
  @Override
  public void onRefresh() {
    // The spinner shows for 2000 ms before loadPurchases runs and turns it off.
    swipeRefresh.setRefreshing(true);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadPurchases();
      }
    }, 2000);
  }
  
}
