/*
 * Handles a choice from a list shown in an AlertDialog. It closes the dialog and writes the chosen
 * language name into the product screen's languageNameText.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.databinding.ProfileMenuBinding;

public final class ComboItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertDialog dialog;

    public final ComboProductDetails product;

    public ComboItemClickListener(AlertDialog dialog, ComboProductDetails product) {
        this.dialog = dialog;
        this.product = product;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.dialog.dismiss();
        ComboProductDetails productDetails = this.product;
        ProfileMenuBinding binding = productDetails.profileMenuBinding;
        // The clicked position indexes languageNames directly, so the dialog's list must show the
        // names in that same order.
        binding.languageNameText.setText(productDetails.languageNames.get(position));
    }
}
