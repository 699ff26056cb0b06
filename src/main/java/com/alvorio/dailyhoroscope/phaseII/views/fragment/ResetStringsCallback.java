/*
 * WebView value callback that resets the fragment's pendingScriptData and pendingScriptArgs to
 * empty strings once a value arrives.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.webkit.ValueCallback;

public final class ResetStringsCallback implements ValueCallback {
    public final InDepthFreeReportFragment fragment;

    public ResetStringsCallback(InDepthFreeReportFragment inDepthFreeReportFragment) {
        this.fragment = inDepthFreeReportFragment;
    }

    /**
     * The received value is ignored; only its arrival triggers the reset.
     */
    @Override
    public final void onReceiveValue(Object value) {
        InDepthFreeReportFragment inDepthFreeReportFragment = this.fragment;
        inDepthFreeReportFragment.pendingScriptData = "";
        inDepthFreeReportFragment.pendingScriptArgs = "";
    }
}
