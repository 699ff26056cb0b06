// Stand-in for f, R8's name for firebase-config's config cache client (not served): c = the cached
// task, b = its file storage, d = put, b() = get (the cached task; a cache nothing was put into holds null).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class f {
    public Task c;
    public s b;

    /** put: the container becomes the cached task. */
    public Task d(g container) {
        // The container is kept in memory only; the library's put also writes it to the storage
        // file before caching it.
        c = Tasks.forResult(container);
        return c;
    }

    public synchronized Task b() {
        if (c == null) {
            c = Tasks.forResult(null);
        }
        return c;
    }
}
