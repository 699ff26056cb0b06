/*
 * An abstract data-binding base for a coupon list row. It holds the apply button, the container,
 * three text views and the bound Coupon. inflate delegates to DataBindingUtil, so the concrete
 * binding comes from the generated mapper rather than from this class.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.Coupon;

public abstract class CouponBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;

  public final AppCompatButton applyButton;

  public final FrameLayout container;

  public final TextView descriptionText;

  public final TextView codeText;

  public final TextView expiredText;

  public Coupon mCoupon;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * The root view goes to the ViewDataBinding constructor first and the binding component second,
   * the reverse of the order in this signature.
   */
  public CouponBaseBinding(Object bindingComponent, View root,
      AppCompatButton applyButton, FrameLayout container, TextView descriptionText,
      TextView codeText, TextView expiredText) {
    super(root, bindingComponent);
    this.applyButton = applyButton;
    this.container = container;
    this.descriptionText = descriptionText;
    this.codeText = codeText;
    this.expiredText = expiredText;
  }

  /**
   * Returns null until a subclass's setCoupon has stored a coupon.
   */
  public Coupon getCoupon() {
    return mCoupon;
  }

  public abstract void setCoupon(Coupon coupon);

  /** Inflates adapter_coupon_list_item through the data binding mapper, which builds the generated subclass. */
  public static CouponBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.alvorio.horoscope.marathi.R.layout.adapter_coupon_list_item, root, attachToRoot);
  }
}
