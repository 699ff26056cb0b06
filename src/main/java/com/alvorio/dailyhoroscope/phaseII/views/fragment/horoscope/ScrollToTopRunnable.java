package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import android.view.View;

import com.alvorio.dailyhoroscope.databinding.WealthWebBinding;

import java.lang.ref.WeakReference;

/**
 * Scrolls the bound WebView back to its top-left corner when run.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final WealthWebBinding binding;

    public ScrollToTopRunnable(WealthWebBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void run() {
        HoroscopeWebFragment reference = HoroscopeWebFragment.getInstance();
        View webView = this.binding.webView;
        // The null check skips the scroll when the binding holds no WebView. scrollTo(0, 0) resets
        // both offsets.
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }
}
