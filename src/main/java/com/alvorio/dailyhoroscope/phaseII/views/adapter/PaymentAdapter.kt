/*
 * Lists payment options, showing only the title for the item with id "googlePay" and only the
 * subtitle and description for every other item. Callers assign the list through items. The item
 * and a fresh PaymentOptionClickListener are set on every bind, so the listener always holds the
 * row's current option.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.PaymentOptionBinding
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse

class PaymentAdapter : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
    var items: ArrayList<PaymentOptionResponse> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PaymentOptionBinding.inflate(layoutInflater, parent, false)
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val paymentItem = items[position]

        // The id must match exactly, including case.
        val isGooglePayItem = paymentItem.id == "googlePay"
        with(holder) {
            with(binding) {
                // Each branch sets all three views because a recycled holder keeps the visibility
                // left by its previous item.
                when (isGooglePayItem) {
                    true -> {
                        title.visibility = View.VISIBLE
                        subtitle.visibility = View.GONE
                        description.visibility = View.GONE
                    }

                    false -> {
                        title.visibility = View.GONE
                        subtitle.visibility = View.VISIBLE
                        description.visibility = View.VISIBLE
                    }
                }
            }
        }

        holder.binding.paymentOption = paymentItem
        holder.itemView.setOnClickListener(PaymentOptionClickListener(holder, paymentItem))
    }

    class PaymentViewHolder(val binding: PaymentOptionBinding) : RecyclerView.ViewHolder(binding.root)

    interface PaymentSelectListener {
        fun onPaymentSelected(paymentId: String, name: String)
    }
}
