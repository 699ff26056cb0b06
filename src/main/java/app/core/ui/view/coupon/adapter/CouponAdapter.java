/*
 * Holds the coupon list and the activity by reference. The adapter only reads coupons and never
 * changes the list, so the rows follow whatever the caller has put in it before notifying.
 */
package app.core.ui.view.coupon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.CouponModel;
import com.alvorio.dailyhoroscope.view.prediction.activity.CouponActivity;
import com.alvorio.horoscope.marathi.R;

import java.util.List;

/**
 * Lists the suggested coupons of CouponActivity: code, description and an apply button that hands
 * the code back to the activity; a tap on the row does the same.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private final List<CouponModel> couponList;
    private final CouponActivity activity;

    public CouponAdapter(List<CouponModel> couponList, CouponActivity activity) {
        this.couponList = couponList;
        this.activity = activity;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coupon_list_item, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        CouponModel coupon = couponList.get(position);
        holder.codeText.setText(coupon.getCouponCode());
        holder.descriptionText.setText(coupon.getShortDescription());
        // The expired label is hidden on every bind, so no row in this list ever shows it, whether
        // the holder is new or recycled.
        holder.expiredText.setVisibility(View.GONE);
        // A single listener is shared by the row and the button, so both hand back exactly the
        // same code. It captures the coupon of this bind, and binding a recycled holder again
        // replaces it.
        View.OnClickListener pick = v -> activity.returnCouponResult(coupon.getCouponCode());
        holder.itemView.setOnClickListener(pick);
        holder.applyButton.setOnClickListener(pick);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView codeText;
        final TextView descriptionText;
        final TextView expiredText;
        final Button applyButton;

        CouponViewHolder(View view) {
            super(view);
            // The code view is found by its binding_1 tag rather than by an id, so the layout must
            // keep that tag on it.
            codeText = view.findViewWithTag("binding_1");
            descriptionText = view.findViewById(R.id.txt_coupon_desc);
            expiredText = view.findViewById(R.id.txt_expired);
            applyButton = view.findViewById(R.id.btn_apply);
        }
    }
}
