/*
 * Lists languages and highlights the one whose code equals selectedLanguageCode with a red card
 * and white text; the others get a gray card and darker text. A tap goes through
 * OptionClickListener with kind 0, which reports the choice to the host context. Changing
 * selectedLanguageCode shows nothing until the rows are bound again.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.LanguageBaseBinding
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse
import com.alvorio.horoscope.marathi.R

class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    var items: ArrayList<LanguageResponse> = arrayListOf()
    var selectedLanguageCode: String = ""

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, descriptor: Int): LanguageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LanguageBaseBinding.inflate(layoutInflater, parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val languageItem = items[position]
        holder.binding.language = languageItem
        // Applies the new binding immediately, so a recycled row does not briefly show the
        // previous language's text.
        holder.binding.executePendingBindings()

        val isSelected = selectedLanguageCode == languageItem.languageCode
        with(holder) {
            // The when sets both text colors as a side effect and yields the card color. Each
            // branch sets every color because holders are reused between rows.
            binding.card.setCardBackgroundColor(
                when (isSelected) {
                    true -> {
                        binding.titleText.setTextColor(itemView.context.getColor(R.color.white))
                        binding.subtitleText.setTextColor(itemView.context.getColor(R.color.white))
                        itemView.context.getColor(R.color.red_500)
                    }

                    false -> {
                        binding.titleText.setTextColor(itemView.context.getColor(R.color.black_45))
                        binding.subtitleText.setTextColor(itemView.context.getColor(R.color.black_87))
                        itemView.context.getColor(R.color.gray_200)
                    }
                }
            )
        }

        holder.itemView.setOnClickListener(OptionClickListener(0, holder, languageItem))
    }

    class LanguageViewHolder(val binding: LanguageBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface LanguageSelectListener {
        fun onLanguageSelected(languageCode: String, language: String)
    }
}
