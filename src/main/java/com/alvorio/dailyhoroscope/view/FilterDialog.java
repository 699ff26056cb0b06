/*
 * A dialog fragment that hides its owning floating button while it is shown, and shows the button
 * again when dismissed. The caller must set filterFab before showing it.
 */
package com.alvorio.dailyhoroscope.view;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Filter sheet of the consultancy page. The filter button it belongs to is hidden while the
 * sheet is up and shown again when it closes.
 */
public class FilterDialog extends DialogFragment {
    /**
     * If this is left null, the dialog opens and closes without touching any button.
     */
    public FloatingActionButton filterFab;

    @Override
    public void onStart() {
        super.onStart();
        if (filterFab != null) {
            filterFab.hide();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (filterFab != null) {
            filterFab.show();
        }
    }
}
