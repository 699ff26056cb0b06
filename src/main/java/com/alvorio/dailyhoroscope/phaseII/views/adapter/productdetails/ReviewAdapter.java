/*
 * Shows each Review's name and comment in a card. onCreateViewHolder inflates the layout and
 * builds ReviewItemBinding by hand, requiring txtComment and txtName. Bind fills both texts and
 * sets a ReviewClickListener that reports the review to the hosting context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.dailyhoroscope.databinding.ReviewItemBinding;
import com.alvorio.dailyhoroscope.phaseII.model.Review;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

public final class ReviewAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is changed from outside, with no notify call here.
     */
    public ArrayList reviews = new ArrayList();

    public interface ReviewClickCallback {
        void onReviewClicked(String str, String str2);
    }

    @Override
    public final int getItemCount() {
        return this.reviews.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
        Review review = (Review) this.reviews.get(i);
        ReviewItemBinding reviewItemBinding = reviewViewHolder.binding;
        reviewItemBinding.txtName.setText(review.getName());
        reviewItemBinding.txtComment.setText(review.getComment());
        reviewViewHolder.itemView.setOnClickListener(new ReviewClickListener(reviewViewHolder, review));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_review_item, viewGroup, false);
        // Holds the id being checked so the exception names the first missing view. For example,
        // if txtComment exists but txtName does not, i2 is txtName when the throw runs.
        int i2 = R.id.txtComment;
        TextView textView = ViewBindings.findChildViewById(inflate, R.id.txtComment);
        if (textView != null) {
            i2 = R.id.txtName;
            TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.txtName);
            if (textView2 != null) {
                // The layout root must be a CardView, or this cast throws ClassCastException.
                return new ReviewViewHolder(new ReviewItemBinding((CardView) inflate, textView, textView2));
            }
        }
        // getResourceName turns the missing id into its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
