/*
 * Lists PaymentOptionResponse items. Each new row inflates a PaymentOptionCompactBinding. Each
 * bind sets the row's option and makes the whole row clickable through an OptionClickListener
 * built with type 1, the holder and the option.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.PaymentOptionCompactBinding;
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;
import com.alvorio.dailyhoroscope.phaseII.views.activity.OptionClickListener;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class PaymentOptionAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is filled or replaced from outside; nothing here calls a notify method
     * after changes.
     */
    public ArrayList payments = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.payments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        PaymentOptionResponse paymentOptionResponse = (PaymentOptionResponse) this.payments.get(i);
        paymentViewHolder.binding.setPaymentOption(paymentOptionResponse);
        // Set on every bind so a recycled row drops the listener for the option it showed before.
        paymentViewHolder.itemView.setOnClickListener(new OptionClickListener(1, paymentViewHolder, paymentOptionResponse));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false since the RecyclerView attaches the row; the parent only
        // supplies layout params.
        PaymentOptionCompactBinding paymentOptionCompactBinding = DataBindingUtil.inflate(from, R.layout.adapter_payment_item_new, viewGroup, false);
        return new PaymentViewHolder(paymentOptionCompactBinding);
    }

    public interface PaymentSelectionListener {
        void onPaymentSelected(String str, String str2);
    }

    /**
     * Keeps the binding so bind can set data without looking views up again.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final PaymentOptionCompactBinding binding;

        public PaymentViewHolder(PaymentOptionCompactBinding paymentOptionCompactBinding) {
            super(paymentOptionCompactBinding.getRoot());
            this.binding = paymentOptionCompactBinding;
        }
    }
}
