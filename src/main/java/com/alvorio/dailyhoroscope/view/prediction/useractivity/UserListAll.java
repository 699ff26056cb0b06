/*
 * Lists the saved user profiles. onCreate sets up the RecyclerView and starts UserListLoadTask on
 * the thread-pool executor. The task reads all profiles from AppDatabase off the main thread,
 * records the count, and shows a toast and a debug event when there are none. Back on the main
 * thread it attaches a new ProfileListAdapter only while MyApplication.debugMode is true, a flag
 * set in onCreate and onResume and cleared in onPause. Static fields let removeProfileAt edit the
 * list without an instance. contextCode 1005 marks a profile pick, and the "from" and
 * "category_id" extras decide which screen back navigation and results open.
 */
package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.compatibility.ProfileFabClickListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ProfileListAdapter;
import com.alvorio.dailyhoroscope.view.prediction.fragment.BackNavigationListener;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAll extends BaseActivity {
    /**
     * These statics are replaced by each new instance's onCreate and load task, and
     * removeProfileAt uses whichever values they hold.
     */
    public static RecyclerView recyclerView;
    public static ProfileListAdapter profileAdapter;
    /**
     * Raw list, replaced by the database result in doInBackground.
     */
    public static ArrayList userProfiles;
    /**
     * Static, so it keeps the previous instance's value until onCreate reads the "CONTEXT" extra
     * again. 1005 means the list was opened to pick a profile.
     */
    public static int contextCode;
    /**
     * Stays "" unless a "from" extra is given; the code compares it with "confirm" and
     * "googleSync".
     */
    public String fromSource = "";
    public String categoryId = "";
    public final FirebaseTracker tracker = new FirebaseTracker();

    /**
     * Adapter notifications use position + 1, so adapter row n + 1 stands for profile n. If the list
     * item could not be removed, the removal is retried one position earlier, down to zero.
     */
    public static void removeProfileAt(int position) {
        // Becomes true only after the data list changed. If a later view or notify step throws,
        // the catch then just refreshes the whole adapter instead of retrying an earlier position.
        boolean removed = false;
        try {
            userProfiles.remove(position);
            removed = true;
            recyclerView.removeViewAt(position);
            profileAdapter.notifyDataSetChanged();
            profileAdapter.notifyItemRemoved(position + 1);
            // After the removal, the range covers from the removed row to the new list size.
            profileAdapter.notifyItemRangeChanged(position + 1, userProfiles.size());
        } catch (Exception e) {
            if (removed) {
                profileAdapter.notifyDataSetChanged();
            } else if (position > 0) {
                removeProfileAt(position - 1);
            }
        }
    }

    public final void openAddProfile() {
        // This screen is closed while the add screen runs (which opens the list again after a
        // save), unless it was opened to pick a profile (1005): then it waits for the result.
        Intent intent = new Intent(UserListAll.this, UserAddActivity.class);
        intent.putExtra("CONTEXT", contextCode);
        intent.putExtra("from", "ADD");
        // The pick code is sent as request code 1005 even when contextCode is different.
        intent.putExtra("PICK_PROFILE", 1005);
        startActivityForResult(intent, 1005);
        if (contextCode != 1005) finish();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        MoEngageEventTracker.setProfileTracking(getApplicationContext(), getLocalClassName(), UserAddActivity.class.getCanonicalName());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OK result is passed on only when the add screen reports CONTEXT 1005; otherwise this
        // activity's result is left unchanged.
        if (resultCode == RESULT_OK && data.getIntExtra("CONTEXT", 0) == 1005) {
            setResult(RESULT_OK);
        }
        // A "confirm" source reopens ConfirmProfileActivity whatever the request. A result for
        // request 1005 keeps this screen open, and any other result closes it.
        if (fromSource.equals("confirm")) {
            Intent intent1 = new Intent(UserListAll.this, ConfirmProfileActivity.class);
            startActivity(intent1);
        } else if (requestCode == 1005) {
        } else {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // A category id takes precedence over fromSource, so both the category path and the
        // "googleSync" path go home.
        if (!categoryId.equals("")) {
            backToHome();
        } else if (fromSource == null || !fromSource.equals("googleSync")) {
            if (fromSource != null && fromSource.equals("confirm")) {
                Intent intent = new Intent(UserListAll.this, ConfirmProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            } else {
                // After the default profile was edited, the flag and saved dates are cleared. If a
                // consultancy profile switch was flagged, only that flag is cleared; otherwise the
                // launcher restarts with isApiCallNeeded set. This screen closes in either case.
                if (SharedPreferenceMethods.getBoolean(this, "isEditedDefaultProfile")) {
                    SharedPreferenceMethods.removeBoolean(this, "isEditedDefaultProfile");
                    StaticMethods.removeDatesSaved(this, false);
                    if (SharedPreferenceMethods.getBoolean(this, "profileSwitchConsultancy")) {
                        SharedPreferenceMethods.removeBoolean(this, "profileSwitchConsultancy");
                    } else {
                        SharedPreferenceMethods.setBoolean(this, "isApiCallNeeded", true);
                        Intent intent = new Intent(this, LauncherActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        } else {
            backToHome();
        }
    }

    void backToHome() {
        Intent intent = new Intent(UserListAll.this, LauncherActivity.class);
        // Activities above an existing LauncherActivity are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list);
        // Marks the screen as shown, so the load task's result may attach the adapter.
        MyApplication.debugMode = true;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.user_profiles));
        toolbar.setNavigationIcon(R.drawable.backarrow);
        userProfiles = new ArrayList();
        recyclerView = findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // This replaces the grid manager set just above, so the list is laid out by the
        // LinearLayoutManager.
        recyclerView.setLayoutManager(layoutManager);
        // The thread-pool executor lets the load run without waiting behind other AsyncTasks on
        // the default serial executor.
        new UserListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (contextCode == 1005 && profileAdapter.profiles.size() == 1) {
            // When a pick request meets a one-profile list, the add screen opens at once.
            openAddProfile();
        }
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
        contextCode = getIntent().getIntExtra("CONTEXT", 0);
        findViewById(R.id.fab).setOnClickListener(new ProfileFabClickListener(this, 2));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("from")) {
            fromSource = bundle.getString("from");
        }
        // categoryId changes only when the extra is present and non-null; otherwise it stays "",
        // which onBackPressed treats as no category.
        if (bundle != null && getIntent().hasExtra("category_id")) {
            if (bundle.getString("category_id") != null) {
                categoryId = bundle.getString("category_id");
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused the flag is false, so a load that finishes now does not attach its adapter.
        MyApplication.debugMode = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.debugMode = true;
        String[] params = {"none", "scr_my_profiles"};
        // Logs a visit to the profile list screen on every resume.
        tracker.track(this, FirebaseTracker.MCA_VISIT, params);
    }

    public final class UserListLoadTask extends AsyncTask {
        /**
         * The outer activity, kept so NoUserToastRunnable can show its toast on it.
         */
        final UserListAll userListAll = UserListAll.this;

        @Override
        public final Object doInBackground(Object[] params) {
            // Runs on a pool thread and replaces the static list with a fresh list from the
            // database.
            userProfiles = AppDatabase.getInstance(UserListAll.this).getAllProfiles();
            MoEngageEventTracker.setUserAttributeProfileCount(getApplicationContext(), userProfiles.size());
            if (userProfiles.size() < 1) {
                // Toasts must be shown on the UI thread, so the runnable is posted rather than run
                // here.
                runOnUiThread(new NoUserToastRunnable(this));
                String[] p = {"error", "scr_my_profiles", "profile", String.valueOf(userProfiles.size())};
                tracker.track(UserListAll.this, FirebaseTracker.MCA_DEBUG, p);
            }
            // The returned list is the value onPostExecute receives.
            return userProfiles;
        }

        @Override
        public final void onPostExecute(Object result) {
            // The task is a raw AsyncTask, so the result arrives as Object and is cast back to a
            // list.
            List uProfiles = (List) result;
            super.onPostExecute(uProfiles);
            try {
                // Only attach the adapter while the screen is still shown
                if (!isDestroyed() && MyApplication.debugMode) {
                    // A new adapter is built for each load and stored statically, so
                    // removeProfileAt works on the latest one.
                    profileAdapter = new ProfileListAdapter();
                    profileAdapter.tracker = new FirebaseTracker();
                    profileAdapter.profiles = uProfiles;
                    profileAdapter.context = UserListAll.this;
                    recyclerView.setAdapter(profileAdapter);
                }
            } catch (Exception e) {
            }
        }
    }
}
