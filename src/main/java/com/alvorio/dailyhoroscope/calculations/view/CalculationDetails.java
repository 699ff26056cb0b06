/*
 * Shows the calculation pages for the default user in a tabbed ViewPager and enforces a timed free
 * trial for users who are not subscribed. onCreate reads the subscription flag, the starting tab
 * and the trial length, builds the pager and tabs, and posts a check that runs two seconds later.
 * If the preference alreadyviewed is set, the subscription prompt comes at once; otherwise a
 * CountDownTimer runs for the trial length, then sets that preference and prompts. The static
 * MyApplication.isActivityVisible flag is set true in onResume and false on pause, stop, destroy,
 * back press and toolbar navigation, and a prompt is shown only while it is true.
 */
package com.alvorio.dailyhoroscope.calculations.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.b.k.i_2;

import app.main.core.calculations.adapter.CalculationPagerAdapter;
import app.main.core.calculations.listener.CalculationTabSelectedListener;
import com.alvorio.dailyhoroscope.data.database.CartDatabase;
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;

import org.json.JSONException;

public class CalculationDetails
        extends BaseActivity
        implements ViewPagerStatusInterface {

    /**
     * Tab to open first; taken from the selectedPosition extra only when a non-null
     * calculationTitle extra is present, otherwise 0.
     */
    public int selectedPosition = 0;
    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    public UserVarients user;
    public CalculationPagerAdapter pagerAdapter;
    public Handler handler;
    public CountDownTimer timer;
    /**
     * Read from the isSubscribed extra; when it is true the delayed check does nothing.
     */
    public boolean isSubscribed = false;
    /**
     * Trial length in milliseconds, 100 seconds by default, kept when reading the remote value
     * throws JSONException.
     */
    public long trialPeriodMillis = 100000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyApplication.isActivityVisible = false;
        // Drops the pending two-second trial check so it cannot run after leaving by back press; a
        // timer that has already started is cancelled in onDestroy.
        this.handler.removeCallbacksAndMessages(null);
        MyApplication.isActivityVisible = false;
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scme_details);
        // Logs an analytics event named by the calculation title string, with no parameters.
        FirebaseAnalytics.getInstance(this).logEvent(getString(R.string.title_calculation), null);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CartDatabase.getInstance(getApplicationContext());
        user = StaticMethods.getDefaultUser(this);
        isSubscribed = getIntent().getBooleanExtra("isSubscribed", false);
        // The title shown is the user's name, not the calculationTitle value; the extra only
        // decides whether the title and the starting tab are applied.
        if(getSupportActionBar() != null && getIntent().hasExtra("calculationTitle") && getIntent().getStringExtra("calculationTitle") != null) {
            getSupportActionBar().setTitle(""
                    + user.getUserName());

            selectedPosition = getIntent().getIntExtra("selectedPosition", 0);

        }
        try {
            // Minutes are converted to milliseconds, for example 5 becomes 300000. The product is
            // computed as long.
            trialPeriodMillis = (Integer.parseInt(StaticMethods.getAppRemoteConfig().getString("trial_period_in_minutes")))*60L*1000;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyApplication.isActivityVisible = false;
                // The toolbar back arrow finishes with the same transition as onBackPressed.
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
            }
        });
        try {
            handler = new Handler();
            // Runs on the main thread two seconds after onCreate, by which time the pager and tabs
            // below are already set up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isSubscribed) {
                        // A stored alreadyviewed flag means the trial was used up earlier, so the
                        // prompt appears without a new countdown.
                        if (SharedPreferenceMethods.getBoolean(CalculationDetails.this, "alreadyviewed")) {
                            i_2.a builder = new i_2.a(CalculationDetails.this);
                            builder.a.e = "Subscribe now?";
                            builder.a.g = "Your free plan is expired, pls subscribe to view the rest.";
                            // Agreeing opens SubscriptionList and finishes this activity; the
                            // other listener, stored next to the no text, only finishes it.
                            builder.c(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Intent intent = new Intent(CalculationDetails.this.getBaseContext(), SubscriptionList.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            };
                            builder.a.j = builder.a.a.getText(android.R.string.no);
                            builder.a.k = negativeListener;
                            builder.a.l = false;
                            builder.a.c = android.R.drawable.ic_dialog_alert;
                            try {
                                // The prompt is skipped if the activity is finishing or not
                                // resumed; showing it for a window that is already gone throws
                                // BadTokenException, which is caught here.
                                if (!isFinishing() && MyApplication.isActivityVisible) {
                                    builder.g();
                                }
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With the default 100000 ms the prompt comes about 102 seconds after
                            // onCreate, counting the two-second delay; the ticks every 10 seconds
                            // do nothing.
                            timer = new CountDownTimer(trialPeriodMillis, 10000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    // Stored before prompting, so later visits skip the countdown
                                    // even if this prompt is not shown.
                                    SharedPreferenceMethods.setBoolean(CalculationDetails.this, "alreadyviewed", true);
                                    i_2.a builder = new i_2.a(CalculationDetails.this);
                                    builder.a.e = "Free Subscription Expired";
                                    builder.a.g = "Subscribe now?";
                                    builder.c(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent intent = new Intent(CalculationDetails.this.getBaseContext(), SubscriptionList.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    };
                                    builder.a.j = builder.a.a.getText(android.R.string.no);
                                    builder.a.k = negativeListener;
                                    builder.a.l = false;
                                    builder.a.c = android.R.drawable.ic_dialog_alert;
                                    try {
                                        if (!isFinishing() && MyApplication.isActivityVisible) {
                                            builder.g();
                                        }
                                    } catch (WindowManager.BadTokenException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                                    .start();
                        }

                    }
                }
            }, 2000);
        } catch (Exception e) {

        }
        viewPager = (CustomViewPager) findViewById(R.id.vp_calculation);
        pagerAdapter = new CalculationPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.loadPages();
        // Keeps up to 17 pages on each side of the current one alive, so swiping back to them does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(17);
        tabLayout = (TabLayout) findViewById(R.id.tl_calculation);
        tabLayout.setupWithViewPager(viewPager);
        getResources().getStringArray(R.array.calculationGridTitles);
        tabLayout.addOnTabSelectedListener(new CalculationTabSelectedListener(this));
        int position = this.selectedPosition;
        // Moves the tab indicator and selection to the starting tab, then the pager follows to the
        // same position.
        tabLayout.setScrollPosition(position, 0.0f, true);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.isActivityVisible = false;
        // The timer exists only if the trial countdown started; cancelling it stops onFinish from
        // running after destroy.
        if (timer != null) {
            timer.cancel();
        }
        CalculationPagerAdapter currentAdapter = this.pagerAdapter;
        if (currentAdapter != null) {
            pagerAdapter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on every pause, so a prompt that fires while the activity is not resumed is
        // skipped.
        MyApplication.isActivityVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.isActivityVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        MyApplication.isActivityVisible = false;
    }

    @Override
    public void setViewPagerStatus(Boolean isEnabled) {
        // Called through ViewPagerStatusInterface; passes the flag to the pager's
        // setPagingEnabled, which turns swiping between pages on or off.
        viewPager.setPagingEnabled(isEnabled);
    }
}
