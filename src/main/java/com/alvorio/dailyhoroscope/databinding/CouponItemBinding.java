/*
 * Binds one coupon row. setCoupon stores the Coupon, raises dirty bit 0x1 and requests a rebind;
 * executeBindings then writes the coupon's code into codeText. The constructor leaves bit 0x2, so
 * the first pass runs even before a coupon is set. Only codeText gets a bound value; the other
 * views are reached through their fields.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvorio.dailyhoroscope.phaseII.model.Coupon;
import com.alvorio.horoscope.marathi.R;

public final class CouponItemBinding extends CouponBaseBinding {
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  static {
    // This map assigns the listed ids to slots 2 to 6 of the 7-slot bindings array; slot 0 is the
    // CardView root and slot 1 is the code text.
    viewIndexMap.put(R.id.layout, 2);
    viewIndexMap.put(R.id.coupon_layout, 3);
    viewIndexMap.put(R.id.txt_coupon_desc, 4);
    viewIndexMap.put(R.id.txt_expired, 5);
    viewIndexMap.put(R.id.btn_apply, 6);
  }

  public long dirtyFlags = -1L;

  public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is the slot count, indices 0 through 6.
    this(bindingComponent, root, ViewDataBinding.f(root, 7, viewIndexMap));
  }

  private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 must be an AppCompatButton, slot 3 a FrameLayout, and slots 4, 1 and 5 TextViews, or
    // these casts fail.
    super(bindingComponent, root, (AppCompatButton) bindings[6], (FrameLayout) bindings[3],
        (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5]);
    final ConstraintLayout innerLayout = (ConstraintLayout) bindings[2];
    ((CardView) bindings[0]).setTag(null);
    // codeText is the only view besides the root whose tag is cleared, since it is the only one
    // that receives a bound value.
    this.codeText.setTag(null);
    setRootTag(root);
    synchronized(this) {
        // Only the constructor bit is set, so the first executeBindings() writes the code even
        // before setCoupon runs.
        this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // True from construction, or from setCoupon, until executeBindings clears the bits.
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets a setCoupon during the pass raise a fresh bit for
    // another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Coupon couponVm = mCoupon;
    String couponVmCpcode = null;

    // Either bit, from the setter or the constructor, triggers the read. With no coupon the code
    // stays null and codeText receives null.
    if ((dirtyFlags & 0x3L) != 0) {

            if (couponVm != null) {
                // read coupon.cpcode
                couponVmCpcode = couponVm.getCpcode();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.codeText, couponVmCpcode);
    }
  }

  @Override
  public final void setCoupon(Coupon coupon) {
    // The coupon is stored before the bit is raised, so the scheduled pass reads the new coupon.
    this.mCoupon = coupon;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    a();
    requestRebind();
  }
}
