package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;

/**
 * Abstract base for a report row layout. Subclasses supply setViewModel and setReport, and both
 * accept null.
 */
public abstract class ReportChildBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    // No local fields are declared, so the count is 0.
    LOCAL_FIELD_COUNT = 0;
  }

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout layoutRow;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourteenth;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final TextView textTwelfth;

  /**
   * Neither mViewModel nor mReport is set in this class. Both stay null until a subclass assigns
   * them.
   */
  public ReportChildViewModel mViewModel;

  public ReportResponse mReport;

  /**
   * The parameter order is not the field order. textFirst comes after imageThird, imageFourth
   * after textFirst, and layoutRow before textSecond. Callers must pass by position.
   */
  public ReportChildBinding(Object _bindingComponent, View _root,
      Button button, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      TextView textFirst, ImageView imageFourth, LinearLayout layoutRow, TextView textSecond,
      TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth,
      TextView textSeventh, TextView textEighth, TextView textNinth, TextView textTenth,
      TextView textEleventh, TextView textTwelfth, TextView textThirteenth,
      TextView textFourteenth) {
    // The super call takes the root first and the component second, the reverse of this
    // constructor's first two parameters.
    super(_root, _bindingComponent);
    this.button = button;
    this.imageFirst = imageFirst;
    this.imageFourth = imageFourth;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutRow = layoutRow;
    this.textEighth = textEighth;
    this.textEleventh = textEleventh;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourteenth = textFourteenth;
    this.textFourth = textFourth;
    this.textNinth = textNinth;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textTenth = textTenth;
    this.textThird = textThird;
    this.textThirteenth = textThirteenth;
    this.textTwelfth = textTwelfth;
  }

  public abstract void setViewModel(@Nullable ReportChildViewModel viewModel);

  public abstract void setReport(@Nullable ReportResponse report);

  /** Inflates adapter_product_item through the data binding mapper, which builds the generated subclass. */
  public static ReportChildBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return (ReportChildBinding) ViewDataBinding.d(inflater, com.alvorio.horoscope.marathi.R.layout.adapter_product_item, root, attachToRoot);
  }
}
