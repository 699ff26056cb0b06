/*
 * Records the user's rating once, hides the rating card and may open the store page.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

// Rating bar of the rating card: stores the rating ("rating_value", read by initViews to hide the
// card), hides the card and sends a rating of 4 or more to the app's Play Store page.
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final DailyPredictionFragment fragment;

    public RatingChangeListener(DailyPredictionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Changes made in code rather than by the user are ignored, so setting the bar's value
        // programmatically stores nothing.
        if (!fromUser) {
            return;
        }
        // Stored rounded up, but the store check below uses the raw value. For example, 3.5 is
        // stored as 4 yet does not open the store page.
        SharedPreferenceMethods.setIntToSharedPreference(fragment.context, "rating_value", (int) Math.ceil(rating));
        fragment.ratingLayout.setVisibility(View.GONE);
        if (rating >= 4) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.context.getPackageName())));
        }
    }
}
