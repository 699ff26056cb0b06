package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.view.View;

/**
 * Runs the action chosen by the int. Selector 0 loads the URL held in message into an
 * IndepthHoroscopeFragment's WebView.
 */
public final class LoadUrlRunnable implements Runnable {
    public final int loadUrlRunnable;
    public final Object info;
    public final Object message;

    public LoadUrlRunnable(int i, Object obj, Object obj2) {
        this.loadUrlRunnable = i;
        this.info = obj;
        this.message = obj2;
    }

    @Override
    public final void run() {
        int i = this.loadUrlRunnable;
        Object obj = this.info;
        switch (i) {
            case 0:
                IndepthHoroscopeFragment fragment = (IndepthHoroscopeFragment) obj;
                String url = (String) this.message;
                // The cache is cleared, and the view is configured and made visible, before
                // loadUrl. This way the new page loads with those settings and shows as it
                // arrives.
                fragment.binding.webView.clearCache(true);
                fragment.configureWebView(fragment.binding.webView);
                fragment.binding.webView.setVisibility(View.VISIBLE);
                fragment.binding.webView.loadUrl(url);
                return;
            default:
                ((com.google.firebase.inappmessaging.internal.m.b) obj).getClass();
                throw null;
        }
    }
}
