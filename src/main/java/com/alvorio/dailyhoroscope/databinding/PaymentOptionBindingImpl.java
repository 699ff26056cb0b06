/*
 * Concrete binding that copies a PaymentOptionResponse's image, title and description into the
 * card views. setPaymentOption() stores the item, sets bit 0x1 in mDirtyFlags and requests a
 * rebind; executeBindings() later takes and clears the flags under the same lock and writes the
 * views only if a relevant bit was set.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class PaymentOptionBindingImpl extends PaymentOptionBinding  {

    public PaymentOptionBindingImpl(Object _bindingComponent, View _root, ImageView image, CardView card, TextView title,
                TextView description, TextView subtitle) {
        super(_bindingComponent, _root, image, card, title, description, subtitle);
    }

    /**
     * Bit set of pending changes, guarded by this object's monitor; zero means the views already
     * reflect mPaymentOption.
     */
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the lock so a bit set by another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPaymentOption(com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse PaymentOption) {
        this.mPaymentOption = PaymentOption;
        synchronized(this) {
            // Set under the lock so it cannot be lost to executeBindings() clearing the flags at the
            // same time.
            mDirtyFlags |= 0x1L;
        }
        a();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together, so a setter that runs after this point sets a
            // fresh bit and brings on another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse paymentOption = mPaymentOption;
        android.graphics.drawable.Drawable paymentOptionImg = null;
        java.lang.String paymentOptionTitle = null;
        java.lang.String paymentOptionDescription = null;

        // The 0x3 mask tests bits 0x1 and 0x2; after one setPaymentOption() the flags are 0x1, and
        // 0x1 & 0x3 = 1, so the views update, while flags of 0 skip every write.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null option every value stays null, so the image and texts are cleared
                // rather than left showing the previous item.
                if (paymentOption != null) {
                    // read paymentOption.img
                    paymentOptionImg = paymentOption.getImg();
                    // read paymentOption.title
                    paymentOptionTitle = paymentOption.getTitle();
                    // read paymentOption.description
                    paymentOptionDescription = paymentOption.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.image.setImageDrawable(paymentOptionImg);
            this.title.setText(paymentOptionTitle);
            this.description.setText(paymentOptionDescription);
            // The subtitle shows the same title string as the title view, not the description.
            this.subtitle.setText(paymentOptionTitle);
        }
    }

}
