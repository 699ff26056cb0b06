/*
 * Runnable whose job depends on action. Action 0 finishes the splash animation on a SplashActivity
 * and schedules the move to the next screen. Any other action hands a list to the MoEngage core.
 * Target and payload are held as Object and cast inside run, so a wrong pairing shows up only as a
 * ClassCastException when run executes.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.view.SplashActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.alvorio.dailyhoroscope.databinding.ActivitySplashBinding;
import com.alvorio.horoscope.marathi.R;
import com.moengage.core.internal.model.SdkInstance;

import java.util.List;

/**
 * Action, target and payload are final and set once, so each runnable's job is fixed when it is
 * built.
 */
public final class SplashFinishRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object payload;

    /**
     * The payload is declared Cloneable. Action 0 casts it to Animation and other actions cast it
     * to List, so callers must pass the matching type.
     */
    public SplashFinishRunnable(int action, Object target, Cloneable payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.action) {
            // Final splash step: about 1500 ms after the first, splashActivity moves on to the
            // next screen.
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Animation animation = (Animation) this.payload;
                ActivitySplashBinding binding = splashActivity.binding;
                if (binding == null) {
                    binding = null;
                }
                // The third layout and its text both turn white before the text's animation
                // starts.
                binding.thirdLayout.setBackgroundColor(ContextCompat.getColor(splashActivity, R.color.white));
                ActivitySplashBinding binding2 = splashActivity.binding;
                if (binding2 == null) {
                    binding2 = null;
                }
                binding2.thirdText.setTextColor(ContextCompat.getColor(splashActivity, R.color.white));
                ActivitySplashBinding binding3 = splashActivity.binding;
                (binding3 == null ? null : binding3).thirdText.startAnimation(animation);
                // The Handler uses the main looper, so navigateToNextScreen runs on the main
                // thread 500 ms later, whichever thread ran this step.
                new Handler(Looper.getMainLooper()).postDelayed(splashActivity::navigateToNextScreen, 500L);
                return;
            // The target must be a logger h and the payload a List. The list goes to u0 for that
            // handler's context and SDK instance.
            default:
                com.moengage.core.internal.logger.h logHandler = (com.moengage.core.internal.logger.h) this.target;
                List list = (List) this.payload;
                // Any exception from the hand-off is caught and dropped, and run then returns with
                // no further effect.
                try {
                    com.moengage.core.internal.v core = com.moengage.core.internal.v.a;
                    Context context = logHandler.a;
                    SdkInstance sdkInstance = logHandler.b_3;
                    core.getClass();
                    com.moengage.core.internal.v.h(context, sdkInstance).u0(list);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
