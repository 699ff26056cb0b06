/*
 * Routes a toolbar navigation click to the activity's onBackPressed, so any back handling the
 * activity overrides also applies to the arrow.
 */
package app.main.core.ui.cart.activity;

import android.app.Activity;
import android.view.View;

/** A toolbar's back arrow (cart, PDF viewer): the same as the back key. */
public final class ToolbarBackListener implements View.OnClickListener {
    public final Activity activity;

    public ToolbarBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
