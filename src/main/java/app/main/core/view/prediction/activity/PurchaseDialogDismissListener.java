/*
 * Dismiss handler that marks the launcher for a reload, brings it forward and closes the current
 * activity.
 */
package app.main.core.view.prediction.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

/**
 * Closing the purchase-success dialog leads back to the home screen, which reloads to show the
 * purchase.
 */
public final class PurchaseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public PurchaseDialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent intent = new Intent(activity, LauncherActivity.class);
        // CLEAR_TOP closes the activities above an existing LauncherActivity in the task instead
        // of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The flag is set before the start, so it is already on when the launcher comes up.
        LauncherActivity.reloadPending = true;
        activity.startActivity(intent);
        // Finishing keeps this purchase screen out of the back stack.
        activity.finish();
    }
}
