/*
 * Click handler with two modes fixed at construction. It holds a target and an extra object whose
 * types depend on the mode. Mode 0 releases the video player in a testimonial video binding and
 * dismisses the Dialog passed as extra. Any other mode reports a ProductSet's SKU to the
 * ComboClickListener found as the holder view's context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.DialogTestimonialVideoBinding;
import com.alvorio.dailyhoroscope.phaseII.model.ProductSet;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ComboViewHolder;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductSetAdapter;

public final class ProductActionListener implements View.OnClickListener {
    public final Object extra;

    public final Object target;

    public final int mode;
    public ProductActionListener(int mod, Object target, Object extra) {
        mode = mod;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final DialogTestimonialVideoBinding binding = (DialogTestimonialVideoBinding) target;
                Dialog dialog = (Dialog) extra;
                // The player is released before its dialog is dismissed.
                binding.videoPlayer.release();
                dialog.dismiss();
                break;
            }
            default:
                final ComboViewHolder viewHolder = (ComboViewHolder) target;
                ProductSet products = (ProductSet) extra;
                // NO_POSITION is seen while a holder is being removed or not yet bound. Such
                // clicks are ignored.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The holder view's context is cast to ComboClickListener, so the hosting
                    // context must implement it or the click throws ClassCastException.
                    ProductSetAdapter.ComboClickListener listener = (ProductSetAdapter.ComboClickListener) viewHolder.itemView.getContext();
                    listener.onComboClicked(products.getSku());
                }
                break;
        }
    }
}
