package com.alvorio.dailyhoroscope.databinding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View holder for one review (adapter_review_item): the comment and the reviewer's name.
 * ReviewAdapter looks the views up and builds it.
 */
public final class ReviewItemBinding {
  /**
   * Holds one review card's comment and name texts. It stores whatever the caller passes, without
   * lookup or checks, so the views must come from the same card.
   */
  public final CardView rootView;

  public final TextView txtComment;

  public final TextView txtName;

  public ReviewItemBinding(CardView rootView, TextView txtComment, TextView txtName) {
    this.rootView = rootView;
    this.txtComment = txtComment;
    this.txtName = txtName;
  }
}
