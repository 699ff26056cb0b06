/*
 * Runs one of four unrelated jobs, chosen by taskType, on a target of the type that job expects:
 * resetting the free-report screen, updating an in-app messaging state flag, sending an app start
 * trace, or closing a payment loader. The target is cast without a check, so each taskType must be
 * paired with a target of the matching class, or run throws ClassCastException.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.payu.custombrowser.Bank;

import java.util.ArrayList;

public final class FragmentTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public FragmentTaskRunnable(Object obj, int type) {
        this.taskType = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((InDepthFreeReportFragment) target).webView.setVisibility(View.GONE);
                View progressBar = (ProgressBar) FreeReportState.views.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                ((AppCompatTextView) FreeReportState.views.messageText).setVisibility(View.VISIBLE);
                return;
            case 1:
                // Type 1 clears e when both e and f are set, and otherwise leaves e as it was.
                com.google.firebase.inappmessaging.internal.w messageState = (com.google.firebase.inappmessaging.internal.w) target;
                boolean enabled = messageState.e;
                if (enabled && messageState.f) {
                    enabled = false;
                }
                messageState.e = enabled;
                return;
            case 2:
                // Type 2 builds a top-level metric named by APP_START_TRACE_NAME from fields i and
                // l, plus three child metrics for create, start and resume that use i with j, j
                // with k, and k with l.
                AppStartTrace appStartTrace = (AppStartTrace) target;
                AppStartTrace instance = AppStartTrace.p;
                com.google.firebase.perf.v1.m.b traceBuilder = com.google.firebase.perf.v1.m.Y();
                traceBuilder.u(com.google.firebase.perf.util.b.APP_START_TRACE_NAME.toString());
                traceBuilder.s(appStartTrace.i.d);
                traceBuilder.t(appStartTrace.i.b(appStartTrace.l));
                // Capacity 3 matches the three child metrics added below, in create, start, resume
                // order.
                ArrayList subtraces = new ArrayList(3);
                com.google.firebase.perf.v1.m.b onCreateBuilder = com.google.firebase.perf.v1.m.Y();
                onCreateBuilder.u(com.google.firebase.perf.util.b.ON_CREATE_TRACE_NAME.toString());
                onCreateBuilder.s(appStartTrace.i.d);
                onCreateBuilder.t(appStartTrace.i.b(appStartTrace.j));
                subtraces.add((com.google.firebase.perf.v1.m) onCreateBuilder.n());
                com.google.firebase.perf.v1.m.b onStartBuilder = com.google.firebase.perf.v1.m.Y();
                onStartBuilder.u(com.google.firebase.perf.util.b.ON_START_TRACE_NAME.toString());
                onStartBuilder.s(appStartTrace.j.d);
                onStartBuilder.t(appStartTrace.j.b(appStartTrace.k));
                subtraces.add((com.google.firebase.perf.v1.m) onStartBuilder.n());
                com.google.firebase.perf.v1.m.b onResumeBuilder = com.google.firebase.perf.v1.m.Y();
                onResumeBuilder.u(com.google.firebase.perf.util.b.ON_RESUME_TRACE_NAME.toString());
                onResumeBuilder.s(appStartTrace.k.d);
                onResumeBuilder.t(appStartTrace.k.b(appStartTrace.l));
                subtraces.add((com.google.firebase.perf.v1.m) onResumeBuilder.n());
                traceBuilder.p();
                com.google.firebase.perf.v1.m.J(traceBuilder.e_3, subtraces);
                // The children and the session taken from m are attached to the parent builder
                // before the final metric is taken from n().
                com.google.firebase.perf.v1.k session = appStartTrace.m.a();
                traceBuilder.p();
                com.google.firebase.perf.v1.m.L(traceBuilder.e_3, session);
                com.google.firebase.perf.v1.m metric = traceBuilder.n();
                com.google.firebase.perf.v1.d appState = com.google.firebase.perf.v1.d.FOREGROUND_BACKGROUND;
                com.google.firebase.perf.transport.g transport = appStartTrace.e;
                // The finished metric goes to transport's executor l, wrapped in a new d and
                // tagged FOREGROUND_BACKGROUND.
                transport.l.execute(new com.google.firebase.perf.transport.d(0, transport, metric, appState));
                return;
            default:
                // Any taskType other than 0, 1 or 2 treats the target as a Bank and closes its
                // PayU loader.
                Bank bank = (Bank) target;
                String version = Bank.Version;
                bank.dismissPayULoader();
                return;
        }
    }
}
