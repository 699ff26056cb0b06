/*
 * Parses the features reply into FeaturesActivity's public fields and the static
 * FeaturesActivity.availableLanguages, then has the activity set the price and lay out its
 * sections. Any exception inside the try block, such as a missing array, goes to the no-data
 * branch, and the fields already set before it stay set.
 */
package app.horoscope.core.ui.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.data.network.FeaturesApiListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.FeaturesActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The product's features reply: title, details, feature points, languages and price fill the
 * features screen. An error reply, an empty reply or one that does not parse shows the no-data
 * view, which retries on a tap.
 */
public final class FeaturesResponseHandler implements FeaturesApiListener.FeaturesResultListener {
    public final FeaturesActivity activity;

    public FeaturesResponseHandler(FeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        // Both loading indicators stop first, whatever the outcome.
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefreshLayout.setRefreshing(false);
        try {
            JSONObject product = new JSONObject(response);
            if (product.has("error")) {
                // An error key is turned into an exception so the reply takes the same no-data
                // path as a parse failure; its message is only printed.
                throw new Exception(product.optString("message"));
            }
            activity.productJson = product;
            activity.sectionTitle = product.optString("title");
            activity.sectionSubtitle = product.optString("productDetails");
            activity.productTitleButton.setText(activity.sectionTitle);
            activity.features = new ArrayList<>();
            JSONArray points = product.getJSONArray("bulletPoints");
            for (int i = 0; i < points.length(); i++) {
                activity.features.add(points.getString(i));
            }
            // The static list is replaced rather than added to, so each reply starts from its own
            // languages only.
            FeaturesActivity.availableLanguages = new ArrayList<>();
            JSONArray languages = product.getJSONArray("availableLanguages");
            for (int i = 0; i < languages.length(); i++) {
                FeaturesActivity.availableLanguages.add(languages.getString(i));
            }
            // For example ["English", "Hindi"] becomes "English, Hindi"; an empty array gives an
            // empty string.
            activity.availableLanguage = String.join(", ", FeaturesActivity.availableLanguages);
            activity.updateProductPrice(product);
            // Called only after every field above has been set.
            activity.populateSections();
            activity.noDataView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            activity.contentLayout.setVisibility(View.GONE);
            activity.noDataView.setVisibility(View.VISIBLE);
            // Each failure sets a new listener that calls loadFeatures again and replaces any
            // earlier one.
            activity.noDataView.setOnClickListener(v -> activity.loadFeatures());
        }
    }
}
