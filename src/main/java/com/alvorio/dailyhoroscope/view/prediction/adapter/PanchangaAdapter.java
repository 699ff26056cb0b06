/*
 * Lists PanchangaModel entries in a RecyclerView, one row per model, showing its type as the
 * category and its start value as the description. The holder caches no views, so onBindViewHolder
 * looks up both TextViews with findViewById on every bind. The list passed in is kept by
 * reference, and its size is the row count.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.List;

public final class PanchangaAdapter extends RecyclerView.Adapter<PanchangaAdapter.PanchangaViewHolder> {

    public final List<PanchangaModel> panchangas;

    public PanchangaAdapter(ArrayList<PanchangaModel> panchangas) {
        this.panchangas = panchangas;
    }

    @Override
    public int getItemCount() {
        return panchangas.size();
    }


    @Override
    public void onBindViewHolder(PanchangaViewHolder holder, int position) {

        PanchangaModel panchangaModel = panchangas.get(position);
        // Looked up on every bind, because PanchangaViewHolder adds nothing to the base
        // ViewHolder.
        TextView categoryText = holder.itemView.findViewById(R.id.panchangacategorytv);
        TextView descText = holder.itemView.findViewById(R.id.panchangadesctv);

        categoryText.setText(panchangaModel.getType());
        // The description shows getStart(), and it is the only model field displayed besides the
        // type.
        descText.setText(panchangaModel.getStart());


    }

    @Override
    public PanchangaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.panchangalistlayout, parent, false);
        return new PanchangaViewHolder(view);
    }


    public final static class PanchangaViewHolder extends RecyclerView.ViewHolder {

        public PanchangaViewHolder(View itemView) {
            super(itemView);
        }

    }
}
