package app.main.core.ui.cart.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartActivity;

/** The cart's toolbar arrow: the same as the back key. */
public final class ToolbarBackListener implements View.OnClickListener {
    public final CartActivity activity;

    public ToolbarBackListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
