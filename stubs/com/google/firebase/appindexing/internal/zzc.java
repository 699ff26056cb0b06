// Stand-in for firebase-appindexing's Action implementation (internal zzc; not served): type, object
// name and url, metadata and extra properties.
package com.google.firebase.appindexing.internal;

import android.os.Bundle;

import com.google.firebase.appindexing.Action;

public final class zzc implements Action {
    public final String type;
    public final String name;
    public final String url;
    public final String text;
    public final zzb metadata;
    public final String status;
    public final Bundle properties;

    public zzc(String type, String name, String url, String text, zzb metadata, String status, Bundle properties) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.text = text;
        this.metadata = metadata;
        this.status = status;
        this.properties = properties;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + url;
    }
}
