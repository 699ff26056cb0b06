/*
 * LiveData observer for a TransitReportFragment that reacts to a Resource's status. The first
 * status ordinal hides the error layout, calls observeViewModel and stops the refresh spinner. The
 * second stops the spinner, shows the error layout and calls StaticMethods.retry. Any other
 * ordinal is ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class ResourceStatusObserver implements Observer {
    public final TransitReportFragment owner;

    public ResourceStatusObserver(TransitReportFragment transitReportFragment) {
        this.owner = transitReportFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        TextView textView = null;
        BaseReportFragment fragment = this.owner;
        // Branches on the ordinal, so reordering the status enum would change which branch runs.
        switch (resource.status.ordinal()) {
            case 0:
                fragment.binding.errorLayout.setVisibility(View.GONE);
                fragment.observeViewModel();
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
                return;
            case 1:
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
                fragment.binding.errorLayout.setVisibility(View.VISIBLE);
                Context context = fragment.context;
                // Reads the status view from the LauncherActivity singleton. textView ends up
                // equal to it, or null when it is null.
                TextView textView2 = LauncherActivity.Companion.getInstance().statusTextView;
                if (textView2 != null) {
                    textView = textView2;
                }
                StaticMethods.retry(context, textView);
                return;
            default:
        }
    }
}
