package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.google.android.material.snackbar.Snackbar;

// Snackbar show and dismiss events need no handling
public final class SnackbarCallback extends Snackbar.Callback {
    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
    }

    @Override
    public final void onShown(Snackbar snackbar) {
    }
}
