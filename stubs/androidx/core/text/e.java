// Stand-in for a helper that R8 outlined into androidx.core.text in the app's build (no library holds it):
// c(fragment, colorRes, view) sets the text colour to a colour of the fragment's resources.
package androidx.core.text;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class e {
    public static void c(Fragment fragment, int colorRes, TextView view) {
        view.setTextColor(fragment.getResources().getColor(colorRes));
    }
}
