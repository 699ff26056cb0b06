/*
 * Acts as a component factory that hands the container to TransportRegistrar.c, and as a
 * completion listener that only checks success without acting on it; a static helper builds a new
 * one-entry HashMap keyed by the given class.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.HashMap;

public final class TransportComponentFactory implements OnCompleteListener, com.google.firebase.components.e {

    public static HashMap createSingletonMap(Class clazz, com.google.firebase.encoders.proto.a_2.a_3 value) {
        HashMap hashMap = new HashMap();
        hashMap.put(clazz, value);
        return hashMap;
    }

    @Override // com.google.firebase.components.e
    public Object e(com.google.firebase.components.s container) {
        return TransportRegistrar.c(container);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        task.isSuccessful();
    }
}
