// Stand-in for Material's dropdown-menu end-icon delegate under the shortened name of the app's build
// (no library holds this name): u() is the end-icon tap, which opens the field's dropdown or closes it.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class n {
    public AutoCompleteTextView f;

    public n(AutoCompleteTextView f) {
        this.f = f;
    }

    public void u() {
        if (f == null) {
            return;
        }
        if (f.isPopupShowing()) {
            f.dismissDropDown();
        } else {
            f.requestFocus();
            f.showDropDown();
        }
    }
}
