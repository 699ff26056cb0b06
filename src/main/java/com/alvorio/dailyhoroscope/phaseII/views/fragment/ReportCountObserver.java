/*
 * Reacts to each new report count by swapping in a fresh ReportCountUpdateObserver on the view
 * model's transitCount.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import androidx.lifecycle.Observer;

public final class ReportCountObserver implements Observer {
    public final ReportFragment fragment;
    private ReportCountUpdateObserver countUpdateObserver;

    public ReportCountObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each count replaces the transitCount observer with one that carries this count. The count is used
     * nowhere else here.
     */
    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        ReportFragment frag = fragment;
        // Removing the old observer and its tabSetupObserver first keeps only one of each
        // registered; otherwise every count would add more.
        if (countUpdateObserver != null) {
            frag.getViewModel().transitCount.removeObserver(countUpdateObserver);
            if (countUpdateObserver.tabSetupObserver != null) {
                frag.getViewModel().reportData.removeObserver(countUpdateObserver.tabSetupObserver);
            }
        }
        countUpdateObserver = new ReportCountUpdateObserver(frag, num);
        // Bound to the view lifecycle, so LiveData drops it when the view is destroyed.
        frag.getViewModel().transitCount.observe(frag.getViewLifecycleOwner(), countUpdateObserver);
    }
}
