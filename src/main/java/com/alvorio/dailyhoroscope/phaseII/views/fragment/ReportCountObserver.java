package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import androidx.lifecycle.Observer;

public final class ReportCountObserver implements Observer {
    public final ReportFragment fragment;

    public ReportCountObserver(ReportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each count adds a new transitCount observer that carries this count. The count is used
     * nowhere else here.
     */
    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        ReportFragment.Companion companion = ReportFragment.Companion;
        ReportFragment frag = fragment;
        frag.getViewModel().transitCount.observe(frag.getViewLifecycleOwner(), new ReportCountUpdateObserver(frag, num));
    }
}
