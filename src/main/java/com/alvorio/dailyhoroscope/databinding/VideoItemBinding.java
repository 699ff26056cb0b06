/*
 * Holds one testimonial card and its thumbnail image as fields. It performs no lookup and stores
 * both arguments as given.
 */
package com.alvorio.dailyhoroscope.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

/**
 * View holder for one testimonial video (adapter_testimonial_item): its thumbnail. VideoAdapter
 * looks the view up and builds it.
 */
public final class VideoItemBinding {
  public final CardView rootView;

  public final AppCompatImageView imageview;

  public VideoItemBinding(CardView rootView, AppCompatImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }
}
