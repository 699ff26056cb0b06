/*
 * Click handler whose kind selects one of two jobs, with target and payload cast to match. Kind 0
 * dismisses the profile chooser's bottom sheet and opens the add-profile flow with a String
 * payload. Any other kind reports the clicked payment option's id and title to the row's context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public OptionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ChooseCompatabilityProfileActivity chooseCompatabilityProfileActivity = (ChooseCompatabilityProfileActivity) obj2;
                String str = (String) obj;

                chooseCompatabilityProfileActivity.getBottomSheet().dismiss();
                chooseCompatabilityProfileActivity.openAddProfile(str);
                return;
            default:
                // The target is the row's view holder, and the payload is the option fixed into
                // this listener when it was constructed, not read back from the adapter.
                RecyclerView.ViewHolder viewHolder = (PaymentOptionAdapter.PaymentViewHolder) obj2;
                PaymentOptionResponse paymentOptionResponse = (PaymentOptionResponse) obj;
                int adapterPosition = viewHolder.getAdapterPosition();

                // A click on a row being removed or not yet bound is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The row view's context must implement PaymentSelectionListener, or this cast
                    // throws ClassCastException.
                    PaymentOptionAdapter.PaymentSelectionListener paymentSelectionListener = (PaymentOptionAdapter.PaymentSelectionListener) viewHolder.itemView.getContext();
                    paymentSelectionListener.onPaymentSelected(paymentOptionResponse.getId(), paymentOptionResponse.getTitle());
                    return;
                }
                return;
        }
    }
}
