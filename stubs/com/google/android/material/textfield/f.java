// Stand-in for Material's clear-text end-icon delegate under the shortened name of the app's build (no
// library holds this name): i is the edited field; q() shows the clear icon only while there is text.
package com.google.android.material.textfield;

import android.widget.EditText;

public class f {
    private final TextInputLayout layout;
    public EditText i;

    public f(TextInputLayout layout) {
        this.layout = layout;
        this.i = layout.getEditText();
    }

    public void q() {
        layout.setEndIconVisible(i != null && i.getText() != null && i.getText().length() > 0);
    }
}
