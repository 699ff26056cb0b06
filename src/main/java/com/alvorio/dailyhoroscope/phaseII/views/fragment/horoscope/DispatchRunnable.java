package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.view.View;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of two actions, picked by the int passed in. info and message are cast to whatever that
 * action needs, so a wrong pairing throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int dispatchRunnable;
    public final Object info;
    public final Object message;

    public DispatchRunnable(int i, Object obj, Serializable serializable) {
        this.dispatchRunnable = i;
        this.info = obj;
        this.message = serializable;
    }

    @Override
    public final void run() {
        int i = this.dispatchRunnable;
        Object serializable = this.message;
        Object obj = this.info;
        switch (i) {
            case 0:
                // Selector 0 clears the WebView cache and reconfigures the view before showing the
                // progress bar and loading the URL, so the page is fetched afresh with the
                // fragment's settings.
                String message = (String) serializable;
                CareerFragment careerFragment = (CareerFragment) obj;
                careerFragment.binding.webView.clearCache(true);
                careerFragment.configureWebView(careerFragment.binding.webView);
                careerFragment.binding.progressBar.setVisibility(View.VISIBLE);
                careerFragment.binding.webView.loadUrl(message);
                return;
            default:
                com.moengage.core.internal.executor.TaskEntry taskEntry = (com.moengage.core.internal.executor.TaskEntry) obj;
                Function1 block = (Function1) serializable;
                // Any other selector runs the entry's runnable first, then hands the entry to the
                // callback. If the runnable throws, the callback is never called.
                taskEntry.runnable.run();
                block.invoke(taskEntry);
                return;
        }
    }
}
