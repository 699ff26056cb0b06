/*
 * RecyclerView adapter for purchased reports. Each position in purchasedList gives a sku, and the
 * same position in arrReportName gives the displayed name with every "Combo" removed.
 * onCreateViewHolder builds YourOrdersComboBinding by hand, checking each required child in turn,
 * and hands the holder the onItemClick callback. On bind, the holder receives its sku and
 * position, and viewModel.reportFileExists decides whether the row offers share or download.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.dailyhoroscope.databinding.YourOrdersComboBinding;
import com.alvorio.dailyhoroscope.model.PurchaseModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel;
import com.alvorio.horoscope.marathi.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;

public final class YourOrdersAdapter extends RecyclerView.Adapter {
    public PurchaseModel purchaseModel;
    /**
     * Invoked by the holder with the sku, an action string ("VIEW" or "SHARE") and the position.
     */
    public final Function3<String, String, Integer, Unit> onItemClick;
    /**
     * Must have at least as many entries as purchasedList, because binding indexes it with the
     * same position.
     */
    public String[] arrReportName;
    /**
     * Must be set before the first bind, because onBindViewHolder calls it without a null check.
     */
    public YourOrdersViewModel viewModel;
    public final Context context;
    public List<String> purchasedList;

    public YourOrdersAdapter(Context context, Function3<String, String, Integer, Unit> function3) {
        this.context = context;
        this.onItemClick = function3;
        // Starts with an empty list and an empty name array, so getItemCount returns 0 until
        // purchasedList is replaced.
        purchasedList = EmptyList.INSTANCE;
        arrReportName = new String[0];
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.adapter_your_orders_combo, parent, false);
        // id always holds the child currently being checked, so a failed lookup makes the
        // exception below name that view. For example, a missing txt_download leaves id at
        // R.id.txt_download.
        int id = R.id.img_download;
        ImageView imgDownload = ViewBindings.findChildViewById(v, id);
        if (imgDownload != null) {
            // The root itself is cast to ConstraintLayout and fills both the root and the
            // clickable layout slots of the binding.
            ConstraintLayout constraintLayout = (ConstraintLayout) v;
            id = R.id.layout_download;
            LinearLayout layoutDownload = ViewBindings.findChildViewById(v, id);
            if (layoutDownload != null) {
                id = R.id.txt_download;
                TextView txtDownload = ViewBindings.findChildViewById(v, id);
                if (txtDownload != null) {
                    id = R.id.txt_prd_layout;
                    LinearLayout txtprdlayout = ViewBindings.findChildViewById(v, id);
                    if (txtprdlayout != null) {
                        id = R.id.txt_prd_name;
                        TextView txtPrdName = ViewBindings.findChildViewById(v, id);
                        if (txtPrdName != null) {
                            YourOrdersComboBinding binding =
                                    new YourOrdersComboBinding(constraintLayout, imgDownload, constraintLayout,
                                            layoutDownload, txtDownload, txtPrdName);
                            return new YourOrdersComboViewHolder(binding, this.onItemClick);
                        }
                    }
                }
            }
        }

        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YourOrdersComboViewHolder yourOrdersComboViewholder = (YourOrdersComboViewHolder) holder;
        // The sku and position are stored on the holder so its click handler reports this row's
        // values, not those from an earlier bind of a recycled holder.
        String itemSku = yourOrdersComboViewholder.itemSku = this.purchasedList.get(position);
        yourOrdersComboViewholder.position = position;
        YourOrdersComboBinding binding = yourOrdersComboViewholder.binding;
        // The replacement is case-sensitive (ignoreCase false), so "Love Combo Report" becomes
        // "Love  Report" while "combo" stays as it is.
        binding.txtPrdName.setText(kotlin.text.StringsKt.replace(this.arrReportName[position], "Combo", "", false));
        boolean reportFileExists = this.viewModel.reportFileExists(itemSku);
        ImageView imgDownload = binding.imgDownload;
        TextView txtDownload = binding.txtDownload;
        // If the report file is already on the device, the action becomes share and the icon is
        // hidden. Both branches set every field, so a recycled holder never keeps the old state.
        if (reportFileExists) {
            imgDownload.setVisibility(View.GONE);
            txtDownload.setVisibility(View.VISIBLE);
            txtDownload.setText(txtDownload.getContext().getString(R.string.txt_share));
        } else {
            imgDownload.setVisibility(View.VISIBLE);
            txtDownload.setVisibility(View.VISIBLE);
            txtDownload.setText(txtDownload.getContext().getString(R.string.txt_download_view));
        }

    }

    @Override
    public final int getItemCount() {
        // The count follows purchasedList alone.
        return this.purchasedList.size();
    }
}
