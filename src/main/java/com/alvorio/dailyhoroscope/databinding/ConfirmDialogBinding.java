/*
 * Looks up four views under a given root by resource id and holds them, with the root, in one
 * object. bind is the only way shown here to build it from a view tree. It fails at once with a
 * NullPointerException that names the first id it cannot find.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;

public final class ConfirmDialogBinding {
    public View rootView;
    public final Button confirmButton;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView footerText;

    public ConfirmDialogBinding(ConstraintLayout constraintLayout, Button confirmButton, TextView titleText,
            TextView messageText, TextView footerText) {
        this.rootView = constraintLayout;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    /**
     * The price banner of the report list, inside the list's layout (fragment_reportlist).
     */
    public static ConfirmDialogBinding bind(View rootView) {
        // Lookups run in order; the first missing view is named in the exception.
        int id;
        // The labeled block lets every failed lookup jump to the single throw below while id still
        // holds the resource id of the missing view; reaching the return means all four were
        // found.
        missingId: {
            id = R.id.iv_combo_banner;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.txt_banner_head;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.txt_final_price;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.txt_base_price;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The cast requires rootView itself to be a ConstraintLayout, since the constructor
            // takes that type.
            return new ConfirmDialogBinding((ConstraintLayout) rootView, confirmButton, titleText, messageText, footerText);
        }
        // getResourceName turns the integer id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
