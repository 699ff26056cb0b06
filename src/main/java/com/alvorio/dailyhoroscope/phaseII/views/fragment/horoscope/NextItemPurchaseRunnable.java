package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import com.alvorio.dailyhoroscope.databinding.WebViewBinding;

/**
 * Calls the page's nextItemPurchaseListener JavaScript function, with the given id, in an
 * IndepthHoroscopeFragment's WebView.
 */
public final class NextItemPurchaseRunnable implements Runnable {
    public final IndepthHoroscopeFragment fragment;
    public final String itemId;

    public NextItemPurchaseRunnable(IndepthHoroscopeFragment fragment, String id) {
        this.fragment = fragment;
        this.itemId = id;
    }

    @Override
    public final void run() {
        WebViewBinding binding = this.fragment.binding;
        // The id is pasted unquoted, so id 42 becomes javascript:nextItemPurchaseListener(42).
        binding.webView.loadUrl("javascript:nextItemPurchaseListener(" + this.itemId + ")");
    }
}
