/*
 * Completion callback for a Firebase Remote Config fetch; it holds the activity only to check that
 * the activity is still alive.
 */
package app.horoscope.core.ui.vedic;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * A finished remote-config fetch of the horoscope screen: the fetched values are activated.
 */
public class ConfigFetchListener implements OnCompleteListener<Void> {
    private final Activity activity;

    public ConfigFetchListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // A failed fetch, or one that ends after the activity has started finishing, activates
        // nothing, so the values in use stay as they were.
        if (task.isSuccessful() && !activity.isFinishing()) {
            FirebaseRemoteConfig.getInstance().activate();
        }
    }
}
