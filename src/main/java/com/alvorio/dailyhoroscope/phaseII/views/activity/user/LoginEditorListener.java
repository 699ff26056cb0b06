/*
 * Editor-action listener for the login screen that always returns false, so the action is left
 * unconsumed for the text view's default handling.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.view.KeyEvent;
import android.widget.TextView;

public final class LoginEditorListener implements TextView.OnEditorActionListener {
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int requestCode = LoginActivity.REQUEST_CODE;
        // A soft-keyboard action can arrive with a null KeyEvent, so the event is read only when
        // it is present.
        if (keyEvent != null) {
            keyEvent.getKeyCode();
        }
        return false;
    }
}
