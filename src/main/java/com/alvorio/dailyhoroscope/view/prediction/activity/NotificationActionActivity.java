/*
 * A screen with no layout that hands the carried link to whatever app handles ACTION_VIEW, then
 * finishes at once.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Target of an external-link notification (category 3): opens the link the notification carries
 * under the extra "intent", then closes.
 */
public class NotificationActionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("intent");
        // A missing or empty extra opens nothing, but the screen still finishes.
        if (url != null && !url.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finish();
    }
}
