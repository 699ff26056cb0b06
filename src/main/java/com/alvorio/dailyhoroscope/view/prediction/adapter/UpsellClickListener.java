/*
 * Selects an upsell card when tapped. It records the card's position and SKU in UpsellAdapter's
 * static selection fields, shows the card's final price on the adapter's button and rebinds the
 * list.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.alvorio.dailyhoroscope.model.UpsellingModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class UpsellClickListener implements View.OnClickListener {
    public final UpsellingModel model;
    public final UpsellAdapter adapter;
    public final int position;
    /**
     * The rounded final price computed in onBindViewHolder, so the button text matches the card.
     */
    public final double price;

    public UpsellClickListener(UpsellAdapter adapter, int position, UpsellingModel model, double price) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.price = price;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onClick(View view) {
        UpsellAdapter.selectedPosition = position;
        UpsellAdapter.selectedSku = model.getSku();


        String topay = model.getTopay();

        StaticMethods.getPaymentAmount(adapter.context,topay);


        adapter.button.setText(adapter.currencySymbol + price);

        // Rebinding every row makes each checkbox compare itself with the new selectedPosition,
        // which unchecks the card chosen before.
        adapter.notifyDataSetChanged();
    }
}
