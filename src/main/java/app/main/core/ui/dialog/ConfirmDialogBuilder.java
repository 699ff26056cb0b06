/*
 * Holds one positive-button listener and builds a fresh AlertDialog on each show call, so one
 * builder can ask several questions.
 */
package app.main.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** A yes/no question; yes goes to the listener, no just closes it. */
public class ConfirmDialogBuilder {
    private final DialogInterface.OnClickListener yesListener;

    public ConfirmDialogBuilder(DialogInterface.OnClickListener yesListener) {
        this.yesListener = yesListener;
    }

    public void show(Activity activity, String message) {
        // The no button and the back key both close the dialog without calling yesListener.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, yesListener)
                .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
