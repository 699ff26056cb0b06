/*
 * Data binding subclass for a report count card whose only state is a dirty-flag word: the
 * constructor sets the flag and requests a rebind, and executeBindings only clears it, so
 * hasPendingBindings turns false after the first pass.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvorio.horoscope.marathi.R;

public final class ReportCountBinding extends ComboItemBinding  {

  /**
   * Maps each view ID to its slot in the bindings array: reportcounttv to 1, reportcard to 2,
   * combo_reportitemtv to 3; slot 0 is read as a LinearLayout whose tag is cleared.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reportcounttv, 1);
    sViewsWithIds.put(R.id.reportcard, 2);
    sViewsWithIds.put(R.id.combo_reportitemtv, 3);
  }
  // variables
  public long mDirtyFlags = -1L;

  public ReportCountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.f(root, 4, sViewsWithIds));
  }

  private ReportCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(root, (TextView) bindings[3], (TextView) bindings[1], bindingComponent);
      CardView reportCard = (CardView) bindings[2];
      ((LinearLayout) bindings[0]).setTag(null);
      setRootTag(root);
      // rebind dirty flags
      synchronized(this) {
          // Setting bit 0 before requestRebind makes hasPendingBindings report true until
          // executeBindings runs.
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public final void executeBindings() {
      // Guarded by the same lock as hasPendingBindings, so the cleared flag is seen by a thread
      // that checks it.
      synchronized (this) {
          mDirtyFlags = 0x0L;
      }
  }

  @Override
  public final boolean hasPendingBindings() {
      synchronized (this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }
}
