// Stand-in for firebase-appindexing's action metadata (internal zzb; not served): whether the action
// is uploaded.
package com.google.firebase.appindexing.internal;

public final class zzb {
    public final boolean upload;

    public zzb(boolean upload) {
        this.upload = upload;
    }
}
