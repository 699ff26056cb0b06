/*
 * Updates the premium reports screen from a Resource status. The first status hides the error
 * layout, starts observing the view model and stops the refresh spinner. The second stops the
 * spinner, shows the error layout, and passes the fragment's context and the launcher's retry view
 * to StaticMethods.retry.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class ReportStatusObserver implements Observer {
    public final PremiumReportsFragment fragment;

    public ReportStatusObserver(PremiumReportsFragment premiumReportsFragment) {
        this.fragment = premiumReportsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Branches go by the position of the enum constant, so reordering Resource's status values
        // changes which branch runs; other positions do nothing.
        int i = resource.status.ordinal();
        if (i == 0) {
            this.fragment.binding.errorLayout.setVisibility(View.GONE);
            this.fragment.observeViewModel();
            this.fragment.binding.swipeRefreshLayout.setRefreshing(false);
        } else if (i == 1) {
            this.fragment.binding.swipeRefreshLayout.setRefreshing(false);
            this.fragment.binding.errorLayout.setVisibility(View.VISIBLE);
            Context context = this.fragment.context;
            TextView textView = LauncherActivity.Companion.getInstance().retryView;
            if (textView == null) {
                textView = null;
            }
            StaticMethods.retry(context, textView);
        }
    }
}
