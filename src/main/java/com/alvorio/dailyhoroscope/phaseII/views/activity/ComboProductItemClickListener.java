/*
 * Handles a tap in the list shown in the held dialog. The dialog is closed and the product at the
 * tapped position supplies its SKU. DownloadSampleActivity is then started with that SKU, the
 * parent SKU and the user data as JSON. A custom transition and a click-tracking call follow.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.model.ProductSet;
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity;
import com.alvorio.horoscope.marathi.R;
import com.google.gson.Gson;

import java.util.List;

public final class ComboProductItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final ComboProductDetails activity;
    public final List products;

    public ComboProductItemClickListener(AlertDialog alertDialog, ComboProductDetails comboProductDetails, List list) {
        this.dialog = alertDialog;
        this.activity = comboProductDetails;
        this.products = list;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.dialog.dismiss();
        // The position indexes products directly, so the list must match the adapter's order; an
        // index out of range throws.
        String sku = ((ProductSet) this.products.get(position)).getSku();
        ComboProductDetails comboProductDetails = this.activity;
        Intent intent = new Intent(comboProductDetails, DownloadSampleActivity.class);
        intent.putExtra("sku", sku);
        intent.putExtra("isFromNewUi", true);
        intent.putExtra("parent_sku", comboProductDetails.parentSku);
        UserVarients userData = comboProductDetails.userData;
        // Gson turns a null userData into the string null, so this extra is always present.
        intent.putExtra("user_data", new Gson().toJson(userData));
        comboProductDetails.startActivity(intent);
        comboProductDetails.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // The sample click is tracked after navigation starts.
        new ComboSampleClickTracker(comboProductDetails).track();
    }
}
