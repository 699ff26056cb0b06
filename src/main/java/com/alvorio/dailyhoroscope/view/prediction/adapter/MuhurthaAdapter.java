/*
 * Shows a RecyclerView list in which each row is one MuhurthaModel: a category label followed by
 * one child row per MuhurthaTimeModel, each child showing a start and an end time.
 * onCreateViewHolder inflates the row layout and keeps the label and the child LinearLayout on the
 * holder. onBindViewHolder fills them and builds the child rows anew on every bind, using the
 * activity's layout inflater. The items list is held by reference, so each bind reads whatever
 * that list contains at that moment.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.MuhurthaTimeModel;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class MuhurthaAdapter extends RecyclerView.Adapter<MuhurthaAdapter.MuhurthaViewHolder> {

    public final ArrayList<MuhurthaModel> items;
    public final Activity activity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MuhurthaAdapter(AppCompatActivity activity, ArrayList<MuhurthaModel> items) {
        this.activity = activity;
        this.items = items;


    }


    @Override
    public void onBindViewHolder(MuhurthaViewHolder holder, int position) {

        // A colon is appended to the type, so a type of "A" displays as "A:".
        holder.categoryText.setText(items.get(position).getType() + ":");

        // Holders are recycled, so without clearing the container the time rows of an earlier item
        // would remain and the new rows would be added after them.
        holder.childContainer.removeAllViews();

        // An item with an empty data list leaves the container empty, so only the category label
        // shows.
        for (int i = 0; i < items.get(position).getData().size(); i++) {

            MuhurthaTimeModel muhurthaTimeModel = items.get(position).getData().get(i);

            // Inflated with no parent, so the layout_ attributes on the XML root are dropped and
            // addView gives the row the container's default layout params.
            View tableRow = activity.getLayoutInflater().inflate(R.layout.muhurthachildlayout, null);

            TextView muhurthaStartTIme = tableRow.findViewById(R.id.muhurthastarttime);
            TextView muhurthaEndTime = tableRow.findViewById(R.id.muhurthaendtime);

            muhurthaStartTIme.setText(muhurthaTimeModel.getStartTime());
            muhurthaEndTime.setText(muhurthaTimeModel.getEndTime());

            holder.childContainer.addView(tableRow);

        }

    }

    @Override
    public MuhurthaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.muhurthalistlayout, parent, false);

        MuhurthaViewHolder muhurthaViewHolder = new MuhurthaViewHolder(view);

        muhurthaViewHolder.categoryText = view.findViewById(R.id.muhurthacategorytv);
        muhurthaViewHolder.childContainer = view.findViewById(R.id.muhurthachild);

        return muhurthaViewHolder;
    }


    public final class MuhurthaViewHolder extends RecyclerView.ViewHolder {


        public TextView categoryText;
        public LinearLayout childContainer;

        public MuhurthaViewHolder(View view) {
            super(view);
        }


    }
}
