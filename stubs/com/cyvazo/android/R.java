// Stand-in for the R class of the com.cyvazo.android SDK package: the app reads the Snackbar text
// view id through it, which is Material's own id.
package com.cyvazo.android;

public final class R {
    public static final class id {
        public static final int snackbar_text = com.google.android.material.R.id.snackbar_text;
    }
}
