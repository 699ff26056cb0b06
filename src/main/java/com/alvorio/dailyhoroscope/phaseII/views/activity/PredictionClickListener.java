/*
 * Handles three kinds of click, with target cast to match the kind. Kind 0 closes the product
 * details screen with a custom transition, unless a visible video is full screen, in which case it
 * only leaves full screen. Kind 1 opens the image picker on the support screen when read access to
 * images is granted, and shows the permission rationale otherwise. Any other kind loads the
 * moon-sign prediction into the prediction fragment, scrolls to it, swaps the selected styling
 * between two views and logs the click.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.databinding.ProductVideoBinding;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

public final class PredictionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PredictionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ProductDetails productDetails = (ProductDetails) obj;
                ProductVideoBinding productVideoBinding = productDetails.videoBinding;
                // While the video shows full screen, the click leaves full screen and the screen
                // stays open.
                if (productVideoBinding.productVideo.getVisibility() == View.VISIBLE) {
                    ProductVideoBinding productVideoBinding2 = productDetails.videoBinding;
                    if (productVideoBinding2.productVideo.isFullScreen()) {
                        productVideoBinding2.productVideo.exitFullScreen();
                        return;
                    }
                }
                productDetails.finish();
                // overridePendingTransition is called right after finish so these two animations
                // replace the default exit transition.
                productDetails.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                return;
            case 1:
                GetSupportActivity getSupportActivity = (GetSupportActivity) obj;
                getSupportActivity.getClass();
                // Android 13 and later ask for the media permission instead of storage
                if ((Build.VERSION.SDK_INT >= 33
                        ? androidx.core.content.ContextCompat.checkSelfPermission(getSupportActivity,
                        "android.permission.READ_MEDIA_IMAGES")
                        : androidx.core.content.ContextCompat.checkSelfPermission(getSupportActivity,
                        "android.permission.READ_EXTERNAL_STORAGE")) != 0) {
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when access is
                    // granted, so any other value leads here and the picker is not opened.
                    StaticMethods.showStoragePermissionRationale(getSupportActivity, 200);
                    return;
                }
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                getSupportActivity.startActivityForResult(intent, 1);
                return;
            default:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) obj;
                AppCompatActivity hostActivity = DailyPredictionFragment.activity;
                dailyPredictionFragment.getClass();
                // Any exception, including an index past the end of categories, is only printed, so the
                // scroll and restyle still run.
                try {
                    // Index 2 means categories needs at least three entries for this prediction to
                    // load. loadPredictions2 runs before showMoonSignPrediction, so a loading
                    // failure skips the show call too.
                    dailyPredictionFragment.showMoonSignPrediction(1,
                            dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.moonSignLayout);
                // The helper receives the view that loses selection first and the view that gains
                // it second, the same order ProfileClickListener uses.
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.currentMoonSignText,
                        dailyPredictionFragment.descriptionView);
                // The selected look is an applegreen background with white text.
                dailyPredictionFragment.descriptionView.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.descriptionView.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.descriptionView.setSelected(true);
                // The unselected look reverses those colours, so only one of the two views appears
                // selected.
                dailyPredictionFragment.currentMoonSignText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.currentMoonSignText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.currentMoonSignText.setSelected(false);
                // The click is logged with fixed labels only after the UI update has run.
                MoEngageEventTracker.setButtonClickActions(dailyPredictionFragment.getActivity(), "Tomorrow's MoonSign",
                        "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
        }
    }
}
