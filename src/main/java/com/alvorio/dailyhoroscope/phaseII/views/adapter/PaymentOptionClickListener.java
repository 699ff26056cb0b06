/*
 * Reports a tapped payment option to the screen that hosts the list. onClick casts the item view's
 * context to PaymentAdapter.PaymentSelectListener and passes it the option's id and title.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final PaymentAdapter.PaymentViewHolder holder;
    public final PaymentOptionResponse option;

    public PaymentOptionClickListener(PaymentAdapter.PaymentViewHolder holder, PaymentOptionResponse paymentoption) {
        this.holder = holder;
        this.option = paymentoption;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        // Clicks are dropped while the holder has no adapter position. Otherwise the option's id
        // and title are reported.
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The hosting context must implement PaymentSelectListener; if it does not, this cast
            // throws ClassCastException on the first tap that has a position.
            PaymentAdapter.PaymentSelectListener paymentSelectListener = (PaymentAdapter.PaymentSelectListener) viewHolder.itemView.getContext();
            PaymentOptionResponse option = this.option;
            paymentSelectListener.onPaymentSelected(option.getId(), option.getTitle());
        }
    }
}
