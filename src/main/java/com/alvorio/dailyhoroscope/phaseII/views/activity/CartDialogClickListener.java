/*
 * Handles the confirm click of a cart input dialog. It passes the activity's dialogTarget and the
 * dialog's current text to submitDialogInput, then dismisses the activity's inputDialog.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.databinding.CartDialogBinding;

public final class CartDialogClickListener implements View.OnClickListener {
    public final CartActivity activity;

    public final CartDialogBinding binding;

    public CartDialogClickListener(CartActivity activity, CartDialogBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        CartActivity cartActivity = this.activity;
        cartActivity.submitDialogInput(cartActivity.dialogTarget, binding.inputText.getText().toString());
        androidx.appcompat.app.AlertDialog dialog = cartActivity.inputDialog;
        // Submission has already run at this point; a null inputDialog only skips the dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
