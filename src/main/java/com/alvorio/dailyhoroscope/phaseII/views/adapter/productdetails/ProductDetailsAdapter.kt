/*
 * Lists Summary entries as rows. Each row shows the title only when it is non-empty, shows an icon
 * when the row carries a sku, renders desc as HTML, and gets a ChildRowClickListener. isSummary
 * only changes the title's colour, and context is read only in that case.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.ListItemBinding
import com.alvorio.dailyhoroscope.phaseII.model.Summary
import com.alvorio.horoscope.marathi.R

class ProductDetailsAdapter(
    val context: Context?,
    val summaries: List<Summary>,
    val isSummary: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Points to the same list as summaries; ChildRowClickListener reads its sku through this
     * field.
     */
    val items: List<Summary> = summaries
    override fun getItemCount(): Int {
        return summaries.size
    }

    override fun onBindViewHolder(parentViewHolder: RecyclerView.ViewHolder, position: Int) {
        val child = summaries[position]
        val childViewHolder = parentViewHolder as ChildViewHolder

        // Only an exactly empty title hides the subtitle; the else branch also makes it visible
        // again on a recycled holder.
        if (child.title == "") {
            childViewHolder.binding.subtitle.visibility = View.GONE
        } else {
            childViewHolder.binding.subtitle.visibility = View.VISIBLE
            childViewHolder.binding.subtitle.text = child.title
        }

        // Uses the same non-null, non-empty test as the click listener, so the icon appears on
        // exactly the rows whose click does something.
        if (child.sku != "" && child.sku != null) {
            childViewHolder.binding.icon.visibility = View.VISIBLE
        } else
            childViewHolder.binding.icon.visibility = View.GONE

        // context is dereferenced only here, so a null context works as long as isSummary is
        // false.
        if (isSummary) {
            childViewHolder.binding.title.setTextColor(ContextCompat.getColor(context!!, R.color.black_45))
        }
        childViewHolder.binding.title.text = Html.fromHtml(child.desc)
        // A new listener is attached on each bind, capturing this bind's position.
        childViewHolder.itemView.setOnClickListener(ChildRowClickListener(childViewHolder, this, position))
    }

    override fun onCreateViewHolder(parentViewGroup: ViewGroup, childViewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated by resource id and then bound to ListItemBinding.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.adapter_product_details_childrow, parentViewGroup, false)
        val binding = ListItemBinding.bind(view)
        return ChildViewHolder(binding)
    }

    inner class ChildViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Implemented by the context of the row views; ChildRowClickListener casts that context to
     * this type.
     */
    interface OnSkuClickListener {
        fun onSkuClick(sku: String)
    }
}
