/*
 * Dialog button handler that dismisses the dialog whose button was pressed, whatever mode it was
 * built with and whichever button index it receives.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;
    public DialogDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                dialogInterface.dismiss();
                break;
            }
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
