/*
 * Shows report products in a list and opens a product's details screen. Each holder receives the
 * shared ReportChildViewModel once when it is created, while the report item and both click
 * listeners are set on every bind. openProductDetails starts the ProductDetails activity, then
 * sends the same click to FirebaseTracker, MoEngage and Firebase Analytics on a background
 * coroutine.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.ReportChildBinding
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportAdapter(
    val context: Context,
    val source: String,
    val viewModel: ReportChildViewModel,
) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {
    var items: ArrayList<ReportResponse> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, descriptor: Int): ReportViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ReportChildBinding.inflate(layoutInflater, parent, false)
        // Set once per holder, since every row uses the same view model.
        binding.setViewModel(viewModel)
        return ReportViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val reportItem = items[position]
        holder.binding.setReport(reportItem)
        // The row and its button get separate listeners: the row goes through
        // DispatchClickListener with kind 0, and the button through ReportClickListener.
        holder.itemView.setOnClickListener(DispatchClickListener(0, this, reportItem))
        holder.binding.button.setOnClickListener(ReportClickListener(this, reportItem))
    }

    class ReportViewHolder(val binding: ReportChildBinding) : RecyclerView.ViewHolder(binding.root)

     fun openProductDetails(product: ReportResponse) {
        try {
            val openView = Intent(context, ProductDetails::class.java)
            openView.putExtra("source", "premium_show_details")
            // SKU "LI" maps to the "product_promotion_video" screen name; every other SKU is used
            // as its own screen name.
            when (product.sku) {
                "LI" -> {
                    openView.putExtra("screen_name", "product_promotion_video")
                }

                else -> {
                    openView.putExtra("screen_name", product.sku)
                }
            }
            openView.putExtra("sku", product.sku)
            // Tracking is launched only after startActivity returns, so a failed start skips all
            // analytics.
            context.startActivity(openView)
            // The new scope on the IO dispatcher is tied to no lifecycle, so tracking runs even
            // after the screen closes. Exceptions thrown inside it are not caught by the
            // surrounding try.
            CoroutineScope(Dispatchers.IO).launch {
                val firebaseTracker = FirebaseTracker()
                firebaseTracker.track(
                    context, FirebaseTracker.MCA_CLICK,
                    arrayOf("show_details", source)
                )
                MoEngageEventTracker.setProductViewActions(
                    context,
                    product,
                    "Show Details"
                )

                // Firebase Analytics Tracking
                val bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, product.name)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, product.sku)
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Knowmore Report")
                }
                FirebaseAnalytics.getInstance(context)
                    .logEvent("Knowmore_report_" + product.sku, bundle)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
