/*
 * Negative-button handler for a dialog: it cancels the dialog, then moves the shared web view back
 * one page, so AppState.customWebView must already be set.
 */
package com.alvorio.module.findastro;

import android.content.DialogInterface;

public final class CancelGoBackListener implements DialogInterface.OnClickListener{
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        AppState.customWebView.goBack();

    }
}
