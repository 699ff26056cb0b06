/*
 * An abstract data-binding base for a language list item, holding a card, two text views and the
 * bound LanguageResponse. A subclass implements setLanguage, and inflate obtains the concrete
 * binding for adapter_language_item through DataBindingUtil.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse;

public abstract class LanguageBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public LanguageResponse mLanguageResponse;

  public final CardView card;

  public final TextView titleText;

  public final TextView subtitleText;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * The root view comes first and the binding component last here, and both are passed to
   * ViewDataBinding with the view first.
   */
  public LanguageBaseBinding(View view, TextView titleText, TextView subtitleText, CardView card,
      Object bindingComponent) {
    super(view, bindingComponent);
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns null until a subclass's setLanguage has stored a response.
   */
  public LanguageResponse getLanguage() {
    return mLanguageResponse;
  }

  public abstract void setLanguage(LanguageResponse languageResponse);

  /** Inflates adapter_language_item through the data binding mapper, which builds the generated subclass. */
  public static LanguageBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the usual inflater meaning: when true, the inflated item is added to root
    // at once.
    return DataBindingUtil.inflate(inflater, com.alvorio.horoscope.marathi.R.layout.adapter_language_item, root, attachToRoot);
  }
}
