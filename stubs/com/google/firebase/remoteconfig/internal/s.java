// Stand-in for s, R8's name for firebase-config's config file storage (not served): a = the context,
// b = the file name.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class s {
    public Context a;
    public String b;
}
