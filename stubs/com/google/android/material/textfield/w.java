// Stand-in for Material's password-toggle end-icon delegate under the shortened name of the app's build
// (no library holds this name): f is the edited field; q() marks the toggle checked while the password shows.
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class w {
    private final TextInputLayout layout;
    public EditText f;

    public w(TextInputLayout layout) {
        this.layout = layout;
        this.f = layout.getEditText();
    }

    public void q() {
        layout.setEndIconActivated(f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
