// Stand-in for a helper that R8 outlined into androidx.fragment.app in the app's build (no library holds
// it): b(color, window, dialog, layout, id) gives the dialog's window a plain background of that colour,
// sets the layout as the dialog's content and returns the view with that id. d(target) is a call R8 outlined
// out of a merged runnable's unused branch; what it did is not visible in the app's code, so it does nothing.
package androidx.fragment.app;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public final class p {
    public static View b(int color, Window window, Dialog dialog, int layoutId, int viewId) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setContentView(layoutId);
        return dialog.findViewById(viewId);
    }

    public static void d(Object target) {
    }
}
