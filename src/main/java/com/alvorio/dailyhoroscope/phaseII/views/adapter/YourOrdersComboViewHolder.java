/*
 * ViewHolder for one purchased-report row. It listens for clicks on its whole layout and on its
 * download area, and forwards each click to the adapter's callback with the sku and position
 * stored by the last bind. A click on the layout gives "VIEW" and a click on the download area
 * gives "SHARE"; any other view id does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.YourOrdersComboBinding;
import com.alvorio.horoscope.marathi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class YourOrdersComboViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public String itemSku;

    public int position;

    public final YourOrdersComboBinding binding;

    public final Function3<String, String, Integer, Unit> onItemClick;

    public YourOrdersComboViewHolder(YourOrdersComboBinding binding, Function3<? super String, ? super String, ? super Integer, Unit> onItemClick) {
        super(binding.root);
        this.binding = binding;
        // The unchecked cast drops the wildcard bounds so invoke can take a plain String and
        // Integer.
        this.onItemClick = (Function3<String, String, Integer, Unit>) onItemClick;
        // This holder listens to both views and onClick tells them apart only by view id.
        binding.layout.setOnClickListener(this);
        binding.layoutDownload.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            Function3<String, String, Integer, Unit> onItemClick = this.onItemClick;
            // The layout id is checked first, so if both views shared an id every click would
            // report "VIEW".
            if (id != binding.layout.getId()) {
                if (id == binding.layoutDownload.getId()) {
                    onItemClick.invoke(this.itemSku, "SHARE", this.position);
                }
            } else {
                onItemClick.invoke(this.itemSku, "VIEW", this.position);
            }

        }
    }
}
