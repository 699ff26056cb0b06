package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import androidx.lifecycle.Observer;

/**
 * Each emitted count replaces the observer on report data for this tab. It is bound to the view
 * lifecycle, so it ends with the fragment's view.
 */
public final class ReportCountUpdateObserver implements Observer {
    public final ReportFragment fragment;
    public final Integer tab;
    TabSetupObserver tabSetupObserver;

    public ReportCountUpdateObserver(ReportFragment reportFragment, Integer num) {
        this.fragment = reportFragment;
        this.tab = num;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer count = (Integer) obj;
        ReportFragment reportFragment = this.fragment;
        // The count is passed into the new observer, so each observer keeps the count value it was
        // created with.
        if (this.tabSetupObserver != null) {
            reportFragment.getViewModel().reportData.removeObserver(this.tabSetupObserver);
        }
        this.tabSetupObserver = new TabSetupObserver(reportFragment, this.tab, count);
        reportFragment.getViewModel().reportData.observe(reportFragment.getViewLifecycleOwner(), this.tabSetupObserver);
    }
}
