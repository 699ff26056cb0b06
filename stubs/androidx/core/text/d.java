// Stand-in for a helper that R8 outlined into androidx.core.text in the app's build (no library holds it):
// b(fragment, colorRes, view) sets the view's background to a colour of the fragment's resources.
package androidx.core.text;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class d {
    public static void b(Fragment fragment, int colorRes, View view) {
        view.setBackgroundColor(fragment.getResources().getColor(colorRes));
    }
}
