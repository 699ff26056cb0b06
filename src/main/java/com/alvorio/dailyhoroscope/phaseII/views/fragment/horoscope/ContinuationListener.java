package com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope;

import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.a1;

import java.util.concurrent.ExecutorService;

/**
 * One object acts as both a price callback and a Task continuation. Its target is cast to whatever
 * the called method needs: a CareerFragment for onSuccess, a TaskCompletionSource for then.
 */
public final class ContinuationListener implements PriceApiResponseListener.PriceResponseCallback, Continuation {
    public final Object target;

    public ContinuationListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onSuccess(String str) {
        CareerFragment careerFragment = (CareerFragment) this.target;
        // The price is stored before the "CP" product page is loaded in the fragment's language.
        careerFragment.price = str;
        careerFragment.loadProductPage("CP", careerFragment.language);
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = a1.a;
        // The trySet calls leave an already completed source as it is. A failed task that has no
        // exception sets nothing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
