// Stand-in for play-services-analytics' Tracker (not served): hits are logged to logcat only.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Only logs, while the library queues the hit for upload.
     */
    public void send(Map<String, String> params) {
        Log.d("GoogleAnalytics", trackingId + " " + params);
    }

    public void setScreenName(String name) {
        Log.d("GoogleAnalytics", trackingId + " screen " + name);
    }
}
