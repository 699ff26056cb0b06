/*
 * Writes straight into ComboListActivity's public fields and views and keeps no state of its own
 * besides the activity.
 */
package app.core.main.ui.screens.combo;

import android.text.TextUtils;
import android.view.View;

import app.core.main.models.ComboDisplayModel;

import com.alvorio.dailyhoroscope.view.prediction.reports.ComboListActivity;
import com.squareup.picasso.Picasso;

/** Puts a combo's details on ComboListActivity and switches its loading spinner. */
public final class ComboPresenter {
    public final ComboListActivity activity;

    public ComboPresenter(ComboListActivity activity) {
        this.activity = activity;
    }

    public void showLoading(boolean loading) {
        activity.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Shows the combo and makes its sku and set the ones the buy button acts on. */
    public void displayCombo(ComboDisplayModel model) {
        activity.sku = model.sku;
        // Cleared first so that a second displayCombo call does not keep the skus of the combo
        // shown before.
        activity.comboSkus.clear();
        if (!TextUtils.isEmpty(model.comboSetDetails)) {
            // For example "A, B ,C" gives A, B and C; a null or empty comboSetDetails leaves
            // comboSkus empty.
            for (String setSku : model.comboSetDetails.split(",")) {
                activity.comboSkus.add(setSku.trim());
            }
        }
        activity.titleView.setText(model.title);
        activity.descriptionView.setText(model.description);
        activity.languagesView.setText(model.languagesText);
        // When there is no image url, the image from an earlier combo stays in productImage.
        if (!TextUtils.isEmpty(model.imageUrl)) {
            Picasso.get().load(model.imageUrl).into(activity.productImage);
        }
    }
}
