/*
 * On click, if the holder still has an adapter position, casts the row's context to
 * ReviewAdapter.ReviewClickCallback and passes the captured review's name and comment.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.phaseII.model.Review;

public final class ReviewClickListener implements View.OnClickListener {
    public final ReviewViewHolder holder;
    public final Review review;

    public ReviewClickListener(ReviewViewHolder reviewViewHolder, Review review) {
        this.holder = reviewViewHolder;
        this.review = review;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder reviewViewHolder = this.holder;
        // Clicks on a holder with no adapter position are ignored.
        if (reviewViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The hosting context must implement ReviewClickCallback, or this cast throws
            // ClassCastException.
            ReviewAdapter.ReviewClickCallback reviewClickCallback = (ReviewAdapter.ReviewClickCallback) reviewViewHolder.itemView.getContext();
            Review review = this.review;
            // Uses the Review captured at bind time, not one looked up by the current position.
            reviewClickCallback.onReviewClicked(review.getName(), review.getComment());
        }
    }
}
