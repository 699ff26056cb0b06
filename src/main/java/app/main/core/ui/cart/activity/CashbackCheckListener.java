/*
 * Handles the checkbox toggle by asking CartActivity to rebuild its price details. The new checked
 * flag is not passed along.
 */
package app.main.core.ui.cart.activity;

import android.widget.CompoundButton;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;

/** The wallet checkbox: the price details are worked out again with or without the cashback. */
public final class CashbackCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CartActivity activity;

    public CashbackCheckListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // This runs on every toggle, on and off alike, so the totals are rebuilt in both
        // directions.
        activity.updatePriceDetails();
    }
}
