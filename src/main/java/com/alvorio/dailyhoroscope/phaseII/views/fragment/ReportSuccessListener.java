/*
 * Serves two unrelated callbacks through one target: onSuccess expects an
 * InDepthFreeReportFragment and d expects a d4, so the mismatched one throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;

import io.sentry.d4;
import io.sentry.f2;

public final class ReportSuccessListener implements PriceApiResponseListener.PriceResponseCallback, f2 {

    public final Object target;

    public ReportSuccessListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(String response) {
        InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) target;
        fragment.price = response;
        // The price is stored at once, and the TaskRunnable that receives it runs later on the UI
        // thread, through the web view's queue.
        fragment.webView.post(new TaskRunnable(0, fragment, response));
    }

    @Override
    public final void d(io.sentry.k0 scope) {
        d4 hub = (d4) target;
        scope.o(new com.google.firebase.remoteconfig.internal.j(hub, scope));
    }
}
