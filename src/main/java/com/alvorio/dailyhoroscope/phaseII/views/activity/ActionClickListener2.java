/*
 * Routes a view click by an integer mode fixed at construction. Mode 0 takes target as a
 * video-player dialog binding and payload as its Dialog, and closes that dialog. Any other mode
 * takes target as a coupon row holder and payload as its Coupon, and hands the coupon to the row's
 * context. The casts assume the caller paired each mode with matching objects.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.DialogVideoPlayerBinding;
import com.alvorio.dailyhoroscope.phaseII.model.Coupon;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CouponAdapter;

// Click handlers: closes the product video dialog, or passes a clicked coupon to the hosting context.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 closes the video dialog and every other value takes the
     * coupon path.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public ActionClickListener2(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                DialogVideoPlayerBinding binding = (DialogVideoPlayerBinding) this.target;
                Dialog dialog = (Dialog) this.payload;
                // The player is released before the dialog is dismissed, while the binding is
                // still at hand.
                binding.videoPlayer.release();
                dialog.dismiss();
                return;
            }
            default: {
                // Only reports the coupon while the holder is still bound to an adapter position.
                RecyclerView.ViewHolder viewHolder = (CouponAdapter.CouponViewHolder) this.target;
                Coupon coupon = (Coupon) this.payload;
                // The holder's item view context must implement CouponSelectListener, or the cast
                // below throws ClassCastException.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    ((CouponAdapter.CouponSelectListener) viewHolder.itemView.getContext())
                            .onCouponSelected(coupon);
                    return;
                }
                return;
            }
        }
    }
}
