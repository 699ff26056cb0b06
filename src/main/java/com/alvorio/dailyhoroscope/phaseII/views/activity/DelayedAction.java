/*
 * Runnable whose action depends on the type given at construction. Type 0 hides the loading view
 * of a ChangeLanguageActivity target. Any other type invokes a Kotlin Function0 target, and
 * anything it throws is caught as Throwable, so neither exceptions nor errors leave run().
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.alvorio.dailyhoroscope.databinding.ChangeLanguageBinding;

public final class DelayedAction implements Runnable {
    /**
     * 0 selects the ChangeLanguageActivity branch and every other value the Function0 branch; a
     * target of the wrong class fails with ClassCastException in run().
     */
    public final int type;
    public final Object target;

    public DelayedAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ChangeLanguageBinding changeLanguageBinding = ((ChangeLanguageActivity) obj).binding;
                if (changeLanguageBinding == null) {
                    changeLanguageBinding = null;
                }
                changeLanguageBinding.loadingView.setVisibility(View.GONE);
                return;
            default:
                Function0 function0 = (Function0) obj;
                try {
                    function0.invoke();
                    return;
                } catch (Throwable th) {
                    // Failures of the wrapped action are only logged
                    com.moengage.core.internal.logger.f.a_2 logger = com.moengage.core.internal.logger.f.d;
                    com.moengage.core.internal.logger.f.a_2.a(1, th, com.moengage.core.internal.utils.n.j);
                    return;
                }
        }
    }
}
