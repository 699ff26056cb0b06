/*
 * Concrete compact binding: setPaymentOption() stores the item in mItem, sets bit 0x1 under the
 * lock and requests a rebind, and executeBindings() snapshots and clears the flags, then copies
 * the item's image and title into the two views. It follows the same dirty-flag steps as
 * PaymentOptionBindingImpl but writes only two views.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class PaymentOptionCompactBindingImpl extends PaymentOptionCompactBinding  {

    public PaymentOptionCompactBindingImpl(Object _bindingComponent, View _root, ImageView image, CardView card, TextView title) {
        super(_bindingComponent, _root, image, card, title);
    }

    /**
     * Pending-change bits guarded by synchronized(this); a nonzero value makes
     * hasPendingBindings() return true.
     */
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPaymentOption(com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse PaymentOption) {
        this.mItem = PaymentOption;
        synchronized(this) {
            // Set under the lock so a concurrent executeBindings() cannot clear it unnoticed.
            mDirtyFlags |= 0x1L;
        }
        a();
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing together with the snapshot means a change arriving later raises a new flag
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse item = mItem;
        android.graphics.drawable.Drawable itemImg = null;
        java.lang.String itemTitle = null;

        // Flags of 0x1 pass the 0x3 mask; a null item leaves itemImg and itemTitle null, which
        // blanks both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.img
                    itemImg = item.getImg();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setImageDrawable(itemImg);
            this.title.setText(itemTitle);
        }
    }

}
