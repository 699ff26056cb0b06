package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the confirm dialog's button and its three texts. The constructor assigns the TextViews in
 * the order title, message, footer.
 */
public final class ConfirmDialogBinding {
    public View rootView;
    public final Button confirmButton;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView footerText;

    public ConfirmDialogBinding(ConstraintLayout constraintLayout, Button confirmButton, TextView titleText,
            TextView messageText, TextView footerText) {
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }
}
