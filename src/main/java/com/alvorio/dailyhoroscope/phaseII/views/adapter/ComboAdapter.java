/*
 * RecyclerView adapter that lists combo offers from its combos list. Each row binds through
 * ComboBinding to one ComboResponse and to the shared ReportChildViewModel. Tapping the row or its
 * action button calls showComboDetails. When the network is available, that opens
 * ComboProductDetails for the combo's sku and launches tracking on the IO dispatcher; when
 * offline, it passes the current launcher screen's retry view to StaticMethods.retry. The list
 * starts empty, and getItemCount reports its size.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ComboBinding;
import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;


public final class ComboAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ReportChildViewModel viewModel;
    /**
     * Raw list; onBindViewHolder casts each entry to ComboResponse, so any other type added here
     * fails at bind time.
     */
    public final ArrayList combos;

    public ComboAdapter(Context context, ReportChildViewModel reportChildViewModel) {

        this.context = context;
        this.viewModel = reportChildViewModel;
        this.combos = new ArrayList<>();
    }

    public final void showComboDetails(ComboResponse response) {
        Context context = this.context;
        boolean isNetworkAvailable2 = StaticMethods.isNetworkAvailable(context);

        if (isNetworkAvailable2) {
            // A failure while building the intent, starting the activity or launching tracking is
            // printed instead of being thrown to the click handler.
            try {
                Intent intent = new Intent(context, ComboProductDetails.class);
                intent.putExtra("source", "premium_show_details");
                // The sku is sent twice, once as screen_name and once as sku.
                intent.putExtra("screen_name", response.getSku());
                intent.putExtra("sku", response.getSku());
                context.startActivity(intent);
                // Tracking runs in a new scope on the IO dispatcher that is not tied to the
                // screen's lifecycle, so it does not block the click.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ComboTrackingLambda(this, "show_details", "tab_combos", response));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
         else {
            // When offline, the retry view comes from the screen LauncherActivity.instance
            // currently shows, so this path needs that instance to be set.
            TextView textView = LauncherActivity.instance.getCurrent().retryView;
            StaticMethods.retry(context, textView);
        }
    }

    @Override
    public final int getItemCount() {
        return this.combos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ComboViewHolder comboViewHolder = (ComboViewHolder) viewHolder;
        ComboResponse comboResponse = (ComboResponse) this.combos.get(i);
        ComboBinding comboBinding = comboViewHolder.binding;
        comboBinding.setCombo(comboResponse);
        // The whole row and the action button both lead to showComboDetails for the same combo:
        // the row through ClickDispatcher kind 0, the button through ComboDetailsClickListener.
        comboViewHolder.itemView.setOnClickListener(new ClickDispatcher(0, this, comboResponse));
        comboBinding.actionButton.setOnClickListener(new ComboDetailsClickListener(this, comboResponse));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ComboBinding bind = DataBindingUtil.inflate(from, R.layout.adapter_product_combo_item, viewGroup, false);
        // The view model is attached once when the holder is created; each rebind changes only the
        // combo.
        bind.setViewModel(this.viewModel);
        return new ComboViewHolder(bind);
    }

    /**
     * Keeps the binding so that binding a row can set the combo and reach actionButton without new
     * view lookups.
     */
    public final class ComboViewHolder extends RecyclerView.ViewHolder {
        public final ComboBinding binding;

        public ComboViewHolder(ComboBinding comboBinding) {
            super(comboBinding.getRoot());
            this.binding = comboBinding;
        }
    }
}
