/*
 * Dispatches a click to one of four behaviours. Kind 0 dismisses a dialog, 1 clears the attached
 * image on the support screen, and 2 scrolls the prediction fragment to its panchanga section. Any
 * other value loads the consult page into the shared web view when online, or shows the fragment's
 * no-internet view otherwise.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.module.findastro.AppState;
import com.alvorio.module.findastro.FindAstroWebFragment;
import com.alvorio.module.findastro.utilities.ConnectivityHelper;

/**
 * Click listener where kind picks the action. target must be the dialog, support activity,
 * prediction fragment or portal fragment that kind expects.
 */
public final class MixedClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Dialog, activities and fragments all implement this interface, which lets one field hold any
     * of them; onClick casts it back according to kind.
     */
    public final View.OnCreateContextMenuListener target;

    public MixedClickListener(View.OnCreateContextMenuListener listener, int i) {
        this.kind = i;
        this.target = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WebView emptyWebView = null;
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            case 1:
                GetSupportActivity getSupportActivity = (GetSupportActivity) this.target;
                // Hiding the clear button, blanking the file name and dropping attachedImage
                // together return the screen to its no-attachment state.
                getSupportActivity.clearImageButton.setVisibility(View.GONE);
                getSupportActivity.imageNameView.setText("");
                getSupportActivity.attachedImage = null;
                return;
            case 2:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) this.target;
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.panchangaLayout);
                return;
            default:
                FindAstroWebFragment webFragment = (FindAstroWebFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                if (ConnectivityHelper.isConnected(webFragment.requireContext())) {
                    // The web view and container come from static AppState fields, so every
                    // fragment instance shares the same two views.
                    View webViewContainer = AppState.customWebView;
                    // The web view takes the container's place.
                    webViewContainer.setVisibility(View.VISIBLE);
                    View containerLayout = AppState.containerLayout;
                    containerLayout.setVisibility(View.GONE);
                    WebView webView = AppState.customWebView;
                    (webView != null ? webView : emptyWebView).loadUrl("https://www.consult-portal.example/");
                } else {
                    // When offline, the web view and container are left exactly as they were.
                    webFragment.showNoInternetView();
                }
                return;
        }
    }
}
