/*
 * Runnable that branches on action. Action 0 is the middle splash step: it colours the second
 * layout and second text white and animates that text. It then posts SplashFinishRunnable with the
 * same activity and animation to the main looper 500 ms later. Any other action treats target as a
 * HoroscopeWebFragment and payload as a URL. It clears the web view's cache, configures it, makes
 * it visible and loads the URL.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.SplashActivity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.alvorio.dailyhoroscope.databinding.ActivitySplashBinding;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment;
import com.alvorio.horoscope.marathi.R;

public final class WebViewRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object payload;

    public WebViewRunnable(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // For action 0, target must be a SplashActivity and payload an Animation, or these
                // casts throw.
                SplashActivity splashActivity = (SplashActivity) this.target;
                Animation animation = (Animation) this.payload;
                ActivitySplashBinding binding = splashActivity.binding;
                if (binding == null) {
                    binding = null;
                }
                binding.secondLayout.setBackgroundColor(ContextCompat.getColor(splashActivity, R.color.white));
                ActivitySplashBinding binding2 = splashActivity.binding;
                if (binding2 == null) {
                    binding2 = null;
                }
                binding2.secondText.setTextColor(ContextCompat.getColor(splashActivity, R.color.white));
                ActivitySplashBinding binding3 = splashActivity.binding;
                (binding3 == null ? null : binding3).secondText.startAnimation(animation);
                new Handler(Looper.getMainLooper()).postDelayed(new SplashFinishRunnable(0, splashActivity, animation), 500L);
                return;
            default:
                HoroscopeWebFragment fragment = (HoroscopeWebFragment) this.target;
                String url = (String) this.payload;
                // Passing true to clearCache also removes cached disk files, so the page is
                // fetched again rather than served from an earlier copy.
                fragment.binding.webView.clearCache(true);
                // Configuration comes before loadUrl so its settings apply to this load.
                fragment.configureWebView(fragment.binding.webView);
                fragment.binding.webView.setVisibility(View.VISIBLE);
                fragment.binding.webView.loadUrl(url);
                return;
        }
    }
}
