// Stand-in for firebase-appindexing's FirebaseUserActions under the renamed package of an older build
// (not served): b(context) = getInstance, c(action) = start, a(action) = end.
package f.i.e.l;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseUserActions;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 b(Context context) {
        return INSTANCE;
    }

    public Task<Void> c(a action) {
        return FirebaseUserActions.getInstance(null).start(action);
    }

    public Task<Void> a(a action) {
        return FirebaseUserActions.getInstance(null).end(action);
    }
}
