/*
 * Updates the parent report screen from a Resource status. Every status hides the shared progress
 * view. The first status shows the tabs and pager, registers one ReportCountObserver, and posts
 * item counts for the cached reports, transit and combo JSON. The second passes the launcher's
 * retry view to StaticMethods.retry. It reads the static ReportFragment.binding, so it acts on
 * whatever binding is stored there.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.FragmentParentReportBinding;
import com.alvorio.dailyhoroscope.phaseII.utils.Resource;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportViewModel;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.CustomTabLayout;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;

import org.json.JSONObject;

public final class ReportViewStateObserver implements Observer {
    public final ReportFragment fragment;
    /**
     * Set on the first handled status and then kept, so this observer instance registers at most
     * one count observer.
     */
    private ReportCountObserver countObserver;

    public ReportViewStateObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        // Hidden before the switch, so statuses that no branch handles still clear it.
        View globalProgress = ReportFragment.binding != null ? ReportFragment.binding.progressReport : null;
        if (globalProgress != null) {
            globalProgress.setVisibility(View.GONE);
        }
        switch (resource.status.ordinal()) {
            case 0: {
                ReportFragment frag = fragment;
                // With no view, getViewLifecycleOwner would throw IllegalStateException, so
                // nothing happens beyond hiding the progress view.
                if (frag.getView() != null) {
                    FragmentParentReportBinding b = ReportFragment.binding;
                    if (b != null) {
                        View tabs = b.tabsHoroscope;
                        if (tabs != null) {
                            tabs.setVisibility(View.VISIBLE);
                        }
                        // The tabs and pager are shown only when the binding and each view are
                        // present.
                        View pager = b.viewPagerHoro;
                        if (pager != null) {
                            pager.setVisibility(View.VISIBLE);
                        }
                        // The first success status adds the one ReportCountObserver of this view.
                        // LiveData removes it when the view lifecycle is destroyed.
                        if (countObserver == null) {
                            countObserver = new ReportCountObserver(frag);
                            frag.getViewModel().reportCount.observe(frag.getViewLifecycleOwner(), countObserver);
                        }
                        // Each count is the size of the cached "products" object, or of the whole cached JSON without it.
                        ReportViewModel reportsModel = frag.getViewModel();
                        // For example, {"products":{"a":1,"b":2},"v":3} counts 2, while
                        // {"a":1,"b":2,"c":3} has no products object and counts 3. Invalid JSON is
                        // printed and skipped, and each count has its own try, so the next one
                        // still runs.
                        try {
                            String reportsJson = SharedPreferenceMethods.getFromSharedPreference(reportsModel.context,
                                    "reportsJsonData");
                            // With nothing cached, nothing is posted and reportCount keeps its
                            // previous value.
                            if (reportsJson != null) {
                                JSONObject products = new JSONObject(reportsJson).optJSONObject("products");
                                int length = (products == null ? new JSONObject(reportsJson) : products).length();
                                // postValue delivers the count later on the main thread, so the
                                // count observer registered above receives it.
                                reportsModel.reportCount.postValue(length);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The transit count goes to transitCount, which the current update
                        // observer of ReportCountObserver watches.
                        ReportViewModel transitModel = frag.getViewModel();
                        try {
                            String transitJson = SharedPreferenceMethods.getFromSharedPreference(transitModel.context,
                                    "transitJsonData");
                            if (transitJson != null) {
                                JSONObject products = new JSONObject(transitJson).optJSONObject("products");
                                int length = (products == null ? new JSONObject(transitJson) : products).length();
                                transitModel.transitCount.postValue(length);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The combo count is posted the same way; no observer for comboCount is
                        // registered here.
                        ReportViewModel comboModel = frag.getViewModel();
                        try {
                            String comboJson = SharedPreferenceMethods.getFromSharedPreference(comboModel.context,
                                    "comboJsonData");
                            if (comboJson != null) {
                                JSONObject products = new JSONObject(comboJson).optJSONObject("products");
                                int length = (products == null ? new JSONObject(comboJson) : products).length();
                                comboModel.comboCount.postValue(length);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                // The retry view is null when no LauncherActivity instance exists.
                Context context = fragment.context;
                LauncherActivity instance = LauncherActivity.Companion.getInstance();
                TextView u = instance == null ? null : instance.retryView;
                StaticMethods.retry(context, u == null ? null : u);
                return;
            }
            default: {
                // Any other status ends here, after the progress view has been hidden.
                return;
            }
        }
    }
}
