/*
 * Holds a root ConstraintLayout and one EditText for a name; with no bind method here, the caller
 * must supply both views.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class NameEditBinding {
    public View rootView;
    public final EditText nameInput;

    public NameEditBinding(ConstraintLayout constraintLayout, EditText nameInput) {
        this.rootView = constraintLayout;
        this.nameInput = nameInput;
    }
}
