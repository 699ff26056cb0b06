/*
 * Runnable that branches on action. Action 0 colours the splash activity's first layout and first
 * text white and starts the given animation on that text. It then posts a WebViewRunnable with the
 * same activity and animation to the main looper 500 ms later. Any other action passes target to
 * androidx.fragment.app.p.d and logs the caught Throwable through the MoEngage logger at level 1.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.SplashActivity;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.alvorio.dailyhoroscope.databinding.ActivitySplashBinding;
import com.alvorio.horoscope.marathi.R;

public final class SplashAnimationRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object payload;

    public SplashAnimationRunnable(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // This is step one of a three-step splash chain, spaced 500 ms apart: first here,
            // second in WebViewRunnable, third in SplashFinishRunnable.
            case 0:
                // For action 0, target must be a SplashActivity and payload an Animation, or these
                // casts throw.
                SplashActivity splashActivity = (SplashActivity) this.target;
                Animation animation = (Animation) this.payload;
                ActivitySplashBinding binding = splashActivity.binding;
                if (binding == null) {
                    binding = null;
                }
                binding.firstLayout.setBackgroundColor(ContextCompat.getColor(splashActivity, R.color.white));
                ActivitySplashBinding binding2 = splashActivity.binding;
                if (binding2 == null) {
                    binding2 = null;
                }
                binding2.firstText.setTextColor(ContextCompat.getColor(splashActivity, R.color.white));
                ActivitySplashBinding binding3 = splashActivity.binding;
                (binding3 == null ? null : binding3).firstText.startAnimation(animation);
                // Posting on the main looper keeps the next step on the UI thread, whichever
                // thread ran this one; the same Animation object is reused for the second text.
                new Handler(Looper.getMainLooper()).postDelayed(new WebViewRunnable(0, splashActivity, animation), 500L);
                return;
            default:
                androidx.fragment.app.p.d(this.target);
                try {
                    throw null;
                } catch (Throwable throwable) {
                    com.moengage.core.internal.logger.f.a_2 logger = com.moengage.core.internal.logger.f.d;
                    com.moengage.core.internal.logger.f.a_2.a(1, throwable, com.moengage.firebase.internal.i.j);
                    return;
                }
        }
    }
}
