/*
 * Editor-action listener for the edit-user screen that always returns false, so the text view's
 * default action handling still runs.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.view.KeyEvent;
import android.widget.TextView;

public final class UserEditEditorListener implements TextView.OnEditorActionListener {
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int requestCode = UserEditActivity.REQUEST_CODE;
        // Soft-keyboard actions may pass a null KeyEvent, which this guard allows for.
        if (keyEvent != null) {
            keyEvent.getKeyCode();
        }
        return false;
    }
}
