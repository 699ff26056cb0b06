/*
 * Builds the screen in code: a centred column with the points text and an OK button, under a
 * hidden progress overlay, all kept in a Views holder. The points are read from shared preferences
 * once, in onCreate, so a change made while the screen is open is not shown. Continue goes to
 * ActivityNavClickListener with action 1, and back goes to NavigationClickListener with action 0.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.horoscope.marathi.R;

/**
 * The user's reward points (pref "reward_points"). Continue goes to the shop; back closes the
 * screen.
 */
public class RewardPointActivity extends BaseRewardActivity {

    /** The screen's views. */
    public static final class Views {
        public final FrameLayout root;
        public final TextView pointsText;
        public final Button continueButton;
        public final View progressLayout;

        Views(FrameLayout root, TextView pointsText, Button continueButton, View progressLayout) {
            this.root = root;
            this.pointsText = pointsText;
            this.continueButton = continueButton;
            this.progressLayout = progressLayout;
        }
    }

    /**
     * Null until the end of onCreate, where it is set.
     */
    public Views binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView pointsText = new TextView(this);
        String points = SharedPreferenceMethods.getFromSharedPreference(this, "reward_points");
        // An empty stored value shows as 0, while "120" shows as 120; either is put into the
        // redeem_points format.
        pointsText.setText(String.format(getString(R.string.redeem_points), points.isEmpty() ? "0" : points));
        Button continueButton = new Button(this);
        continueButton.setText(R.string.ok);
        content.addView(pointsText);
        content.addView(continueButton);
        root.addView(content);
        FrameLayout progressLayout = new FrameLayout(this);
        progressLayout.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressLayout.setVisibility(View.GONE);
        // Added after the content, so FrameLayout draws it on top once it is made visible.
        root.addView(progressLayout);
        setContentView(root);
        // Set before any click can arrive, which matters because onBackPressed passes
        // binding.root.
        binding = new Views(root, pointsText, continueButton, progressLayout);
        continueButton.setOnClickListener(new ActivityNavClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        new NavigationClickListener(this, 0).onClick(binding.root);
    }
}
