package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.google.android.material.snackbar.Snackbar;

// Snackbar show and dismiss events need no handling
public final class SnackbarCallback extends Snackbar.a_2 {
    @Override
    public final void a(Object obj) {
    }

    @Override
    public final void b(Object obj) {
    }
}
