/*
 * Shows ContentResponse sections, each as a row with a heading and a nested vertical list of its
 * Summary items. Every bind picks a background by position parity, then builds a new
 * ProductDetailsAdapter and LinearLayoutManager for the nested RecyclerView. The same parity flag
 * is passed to the child adapter.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.dailyhoroscope.databinding.ChildItemBinding;
import com.alvorio.dailyhoroscope.phaseII.model.ContentResponse;
import com.alvorio.dailyhoroscope.phaseII.model.Summary;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Passed to each nested adapter and layout manager made in bind.
     */
    public final Context context;
    /**
     * Starts empty and is changed from outside; nothing here notifies the RecyclerView.
     */
    public ArrayList sections;

    public SectionAdapter(Context context) {
        this.context = context;
        this.sections = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.sections.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChildListViewHolder childListViewHolder = (ChildListViewHolder) holder;
        // True on odd positions. Position 0 gets bg_row1, 1 gets bg_row2, and 2 gets bg_row1
        // again.
        boolean z = i % 2 != 0;
        ChildItemBinding childItemBinding = childListViewHolder.binding;
        if (z) {
            childItemBinding.container.setBackgroundResource(R.drawable.bg_row2);
        } else {
            childItemBinding.container.setBackgroundResource(R.drawable.bg_row1);
        }
        ContentResponse contentResponse = (ContentResponse) this.sections.get(i);
        childItemBinding.headingText.setText(contentResponse.getTitle());
        List<Summary> items = contentResponse.getItems();
        ProductDetailsAdapter productDetailsAdapter = new ProductDetailsAdapter(this.context, items, z);
        // 1 is the vertical orientation, and false keeps normal item order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 1, false);
        RecyclerView recyclerView = childItemBinding.childRecyclerView;
        // Both are replaced on every bind because a recycled row may now show a different
        // section's items.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(productDetailsAdapter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_product_details_child, viewGroup, false);
        // Holds the id being checked so the exception below names the first required view that is
        // missing.
        int i2 = R.id.child_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.child_recycler_view);
        if (recyclerView != null) {
            // The root must be a ConstraintLayout. It is cast before the heading check and passed
            // twice to the binding.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.txtitemheading);
            if (textView != null) {
                return new ChildListViewHolder(new ChildItemBinding(constraintLayout, recyclerView, constraintLayout, textView));
            }
            // Switched only after the nested list was found, so the message names txtitemheading
            // when just the heading is absent.
            i2 = R.id.txtitemheading;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
