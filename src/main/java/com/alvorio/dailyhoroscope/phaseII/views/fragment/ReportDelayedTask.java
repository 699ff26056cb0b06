/*
 * Runs one of three jobs chosen by taskType, casting target to the type that job needs: scrolling
 * the free-report web page to a heading, settling a side sheet, or showing a dialog.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.app.AlertDialog;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ReportDelayedTask implements Runnable {
    public final int taskType;
    public final Object target;

    public ReportDelayedTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                InDepthFreeReportFragment frag = (InDepthFreeReportFragment) target;
                try {
                    // Calls the page's navigateToHead script with FreeReportState.headingKey; any
                    // failure, such as a null web view, is only printed.
                    frag.webView.loadUrl("javascript:navigateToHead('" + FreeReportState.headingKey + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                SideSheetBehavior.b swipeHandler = (SideSheetBehavior.b) target;
                swipeHandler.b = false;
                if (swipeHandler.this$0.i_2 != null && swipeHandler.this$0.i_2.g()) {
                    swipeHandler.a(swipeHandler.a);
                } else if (swipeHandler.this$0.h == 2) {
                    swipeHandler.this$0.v(swipeHandler.a);
                }
                break;
            }
            default: {
                ((AlertDialog.Builder) target).create().show();
                break;
            }
        }
    }
}
