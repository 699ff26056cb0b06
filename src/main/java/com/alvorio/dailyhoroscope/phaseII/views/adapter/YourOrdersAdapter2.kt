/*
 * Shows a list of purchases and, for each row, decides which of three views is visible: download
 * text, download image, or the pending/share text. It decides by checking the purchase's product
 * type against the product lists in YourOrdersViewModel and then its delivery status. updateOrders
 * must run before any row is bound, because onBindViewHolder reads the lateinit viewModel. The
 * click callback is handed to each view holder when it is created.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.PurchaseItemBinding
import com.alvorio.dailyhoroscope.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel
import com.alvorio.horoscope.marathi.R

class YourOrdersAdapter2(val onPurchaseAction: (PurchaseModel, String, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced in full by updateOrders, so the adapter keeps its own copy of the rows rather than
     * the caller's list.
     */
    val items = mutableListOf<PurchaseModel>()
    /**
     * Reading this before updateOrders has run throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: YourOrdersViewModel

    /**
     * The view model is stored before notifyDataSetChanged so that the rows redrawn afterwards
     * read the new lists.
     */
    fun updateOrders(viewModel: YourOrdersViewModel, orderList: List<PurchaseModel>) {
        this.viewModel = viewModel
        items.clear()
        items.addAll(orderList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val purchase = items[position]
        // This cast holds because onCreateViewHolder only ever creates
        // YourOrdersPurchaseViewHolder.
        val productHolder = (holder as YourOrdersPurchaseViewHolder)
        val binding = productHolder.binding
        binding.purchase = purchase
        // Holders are recycled across rows, so the purchase and position are reset on every bind.
        productHolder.purchaseModel = purchase
        productHolder.position = position
        val isInapp = viewModel.inappProducts.contains(purchase.productType)
        val downloadTxt = binding.downloadText
        val downloadImg = binding.downloadImage
        val shareText = binding.pendingText
        // The checks run in order: in-app or subscription first, then the report products, and
        // anything else counts as submitted. A type found in both inappProducts and products
        // therefore shows the in-app text. Every branch sets all three visibilities, so no state
        // is left over from a recycled row.
        if (isInapp || viewModel.subscriptionProducts.contains(purchase.productType)) {
            downloadImg.visibility = View.GONE
            downloadTxt.visibility = View.GONE
            shareText.visibility = View.VISIBLE
            shareText.text = shareText.context.getString(R.string.txt_view_inapp)
            // Clears any share icon left over from an earlier bind of this holder.
            shareText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (viewModel.products.contains(purchase.productType)) {
            // The status must exactly equal "Delivered", case included; any other value takes the
            // not-delivered branch.
            if (purchase.status == "Delivered") {
                downloadTxt.visibility = View.GONE
                // When every report file exists, the row offers sharing; otherwise it offers
                // download and view.
                if (viewModel.allReportsExist(purchase)) {
                    downloadImg.visibility = View.GONE
                    shareText.visibility = View.VISIBLE
                    shareText.text = shareText.context.getString(R.string.txt_share)
                    shareText.compoundDrawablePadding = 8
                    shareText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_share, 0, 0, 0)
                } else {
                    downloadImg.visibility = View.VISIBLE
                    shareText.visibility = View.VISIBLE
                    shareText.text = shareText.context.getString(R.string.txt_download_view)
                    shareText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                // Not yet delivered: only the download text is shown.
                downloadImg.visibility = View.GONE
                shareText.visibility = View.GONE
                downloadTxt.visibility = View.VISIBLE
            }
        } else {
            // Unknown product type: the row shows only the submitted text, with no icon.
            downloadTxt.visibility = View.GONE
            downloadImg.visibility = View.GONE
            shareText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            shareText.visibility = View.VISIBLE
            shareText.text = shareText.context.getString(R.string.submitted)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PurchaseItemBinding.inflate(inflater, parent, false)
        return YourOrdersPurchaseViewHolder(binding, onPurchaseAction)
    }
}
