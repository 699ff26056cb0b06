/*
 * One click listener whose behaviour is chosen by mode. Mode 0 treats host as a LauncherActivity
 * and completes a downloaded app update through its AppUpdateManager. Any other mode treats host
 * as a text-field delegate, clears its EditText and then calls q.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class LauncherOrSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;

    public LauncherOrSearchClickListener(Object obj, int mode) {
        this.mode = mode;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                com.google.android.play.core.appupdate.AppUpdateManager updateManager = ((LauncherActivity) this.host).appUpdateManager;
                // A null update manager makes the click do nothing.
                if (updateManager != null) {
                    updateManager.completeUpdate();
                    return;
                }
                return;
            default:
                com.google.android.material.textfield.f delegate = (com.google.android.material.textfield.f) this.host;
                EditText editText = delegate.i;
                // With no EditText attached, the click returns before q is called.
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                delegate.q();
                return;
        }
    }
}
