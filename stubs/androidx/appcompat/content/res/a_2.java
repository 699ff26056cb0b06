// Stand-in for two helpers that R8 placed under androidx.appcompat.content.res in the app's build (no
// library holds them): d(id, root) = view binding's findChildViewById, c(dp, context) = dp to pixels.
package androidx.appcompat.content.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    /** The first view with this id under one of root's children, or null (root itself is not matched). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T d(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /** Density-independent pixels to pixels. */
    public static int c(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
