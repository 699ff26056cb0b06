/*
 * Base activity that applies the stored locale to every subclass, keeps one shared offline
 * snackbar on the toolbar, adds a cart menu entry and can show a blocking update dialog built from
 * a JSON string. attachBaseContext creates the static LocaleManager before anything else, and
 * onConfigurationChanged reapplies it. onResume rebuilds the static snackbar and its anchor each
 * time an activity comes to the front, so the static showSnackbar and hideSnackbar act on
 * whichever activity resumed last. showSnackbar displays the snackbar only while StaticMethods
 * reports no network.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.service.LocaleManager;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int CANCELLABLE = 1;
    private static final int NONCANCELLABLE = 2;
    /**
     * Static, and replaced on every attachBaseContext, so it holds the manager built for the most
     * recently attached activity.
     */
    public static LocaleManager localeManager;
    /**
     * Set in onResume to the current activity's toolbar view, or null when its layout has none.
     * Both static snackbar methods do nothing while it is null.
     */
    private static View snackBarAnchor;
    static Snackbar snackbar;
    AlertDialog dialog;
    private SharedPreferences preferences;
    String snackBarButtonText;
    String snackBarTitle;

    /**
     * Dismisses the shared snackbar only when both an anchor and a snackbar exist.
     */
    public static void hideSnackbar() {
        View view = snackBarAnchor;
        if (view != null) {
            Snackbar snackbar2 = snackbar;
            if (snackbar2 != null) {
                snackbar2.dismiss();
            }
        }
    }

    /**
     * Opens the given URI with ACTION_VIEW. NEW_TASK makes the handling app start in its own task.
     */
    private void redirectStore(String str) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows the snackbar only when an anchor exists and the network is reported unavailable. It
     * relies on onResume having built the snackbar for the same anchor.
     */
    public static void showSnackbar() {
        View view = snackBarAnchor;
        if (view != null && !StaticMethods.isNetworkAvailable(view.getContext())) {
            snackbar.show();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // Keeps the incoming uiMode (for example night mode) but copies every other field from the
        // base context's configuration, so the locale set in attachBaseContext is not replaced by
        // the override.
        if (configuration != null) {
            int i = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = i;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context context) {
        // The manager must exist before super.attachBaseContext, because the context passed up is
        // the locale-adjusted one that setLocale returns.
        localeManager = new LocaleManager(context);
        super.attachBaseContext(localeManager.setLocale(context));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A failure inside setLocale is swallowed, so the configuration change still completes.
        try {
            LocaleManager localeManager2 = localeManager;
            if (localeManager2 != null) {
                localeManager2.setLocale(this);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_cart_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than the cart entry fall through to the default handling.
        if (menuItem.getItemId() != R.id.action_cart) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Logs the tap before opening CartActivity with an open/close animation pair.
        new FirebaseTracker().track(this, FirebaseTracker.MCA_CLICK, new String[]{"toolBar", "lock_icon_click"});
        startActivity(new Intent(this, CartActivity.class));
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Looked up again on every resume so the static snackbar belongs to the activity now
            // in front. Layouts without this view leave the anchor null, so the static methods
            // skip the snackbar.
            snackBarAnchor = findViewById(R.id.toolbar);
            snackBarTitle = getResources().getString(R.string.snackbar_text);
            String string = getResources().getString(R.string.ok);
            this.snackBarButtonText = string;
            if (snackBarAnchor != null) {
                // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed. The OK action's
                // listener does nothing itself, but tapping a Snackbar action dismisses it.
                Snackbar bar = Snackbar.make(findViewById(R.id.toolbar), this.snackBarTitle, Snackbar.LENGTH_INDEFINITE);
                snackbar = bar;
                bar.setAction(this.snackBarButtonText, new NoOpClickListener());
                snackbar.addCallback(new SnackbarCallback());
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clears everything super wrote, so a recreated activity receives an empty saved-state
        // bundle and nothing is restored from it.
        bundle.clear();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
    }

    /**
     * Shows a non-cancellable dialog whose title, message and button labels come from a JSON
     * string with the keys title, message, positive_text and negative_text. It is skipped when the
     * InAppSettings flag isAppUpdateShown is true; this method only reads that flag. A missing key
     * or malformed JSON is logged, and no dialog appears.
     */
    public void showForceUpdateDialog(String str) {
        SharedPreferences sharedPreferences = getSharedPreferences("InAppSettings", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("isAppUpdateShown", false)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String message = jSONObject.getString("message");
                String title = jSONObject.getString("title");
                String positiveText = jSONObject.getString("positive_text");
                String negativeText = jSONObject.getString("negative_text");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setMessage(message);
                builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        BaseActivity baseActivity = BaseActivity.this;
                        // Sends the user to the store listing for this app's own package name via
                        // redirectStore.
                        baseActivity.redirectStore("https://play.google.com/store/apps/details?id=" + baseActivity.getPackageName());
                    }
                });
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so declining leaves the app.
                        androidx.core.app.ActivityCompat.finishAffinity(BaseActivity.this);
                        BaseActivity.this.finish();
                    }
                });
                this.dialog = builder.create();
                this.dialog.setCanceledOnTouchOutside(false);
                this.dialog.setCancelable(false);
                // Showing a dialog on a finishing or destroyed activity would throw, so the show
                // is guarded, and a second call does not stack dialogs.
                if (!isDestroyed() && !isFinishing() && !this.dialog.isShowing()) {
                    this.dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
