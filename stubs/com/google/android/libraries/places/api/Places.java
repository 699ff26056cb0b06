// Stand-in for the Places SDK's Places (not served): keeps the key it was initialised with and hands
// out a client.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Locale;

public final class Places {
    private static String apiKey;

    /**
     * Ignores the locale, which the library uses for the language of its results.
     */
    public static synchronized void initialize(Context context, String key, Locale locale) {
        apiKey = key;
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient();
    }
}
