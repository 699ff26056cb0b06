// Stand-in for f, R8's name for firebase-config's config cache client (not served): c = the cached
// task, b = its file storage.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class f {
    public Task c;
    public s b;
}
