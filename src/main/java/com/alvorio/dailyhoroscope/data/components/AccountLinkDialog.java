/*
 * AlertDialog whose OK and Cancel buttons are registered in the constructor with no listener.
 * onCreate applies the message field and then publishes the real Button views, so callers set
 * message before show() and attach click handling afterwards.
 */
package com.alvorio.dailyhoroscope.data.components;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog that asks an anonymous user to link a Google account. The message is set before
 * show(); the buttons exist once it is shown, and the negative one just closes the dialog.
 */
public class AccountLinkDialog extends AlertDialog {

    public String message;
    public Button positiveButton;
    public Button negativeButton;

    public AccountLinkDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        // Null listeners still create the buttons; a button with no listener just dismisses the
        // dialog when clicked.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setMessage has to run before super.onCreate, which builds the layout from it; a message
        // changed after show() is not applied here.
        setMessage(message);
        super.onCreate(savedInstanceState);
        // getButton returns null until super.onCreate has run, which is why the fields are filled
        // here; callers can then replace a button's click handling.
        positiveButton = getButton(BUTTON_POSITIVE);
        negativeButton = getButton(BUTTON_NEGATIVE);
    }
}
