/*
 * An AlertDialog that fills its title, message, icon and a single positive button from the
 * constructor arguments.
 */
package app.main.core.common.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

/**
 * A titled message with one button that closes it; callers rename the button after show().
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Activity activity, String message, Drawable icon, String title) {
        super(activity);
        setTitle(title);
        setMessage(message);
        setIcon(icon);
        // The button label starts as the platform's OK string.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }

    public void setButtonText(String text) {
        // getButton returns null until the dialog has been shown, which is why this is called
        // after show().
        getButton(BUTTON_POSITIVE).setText(text);
    }
}
