// Stand-in for transport-runtime's TransportImpl under R8's name v (not served): a(event, callback)
// schedules an event; events go nowhere here, so it only keeps the last one.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.h;

public class v implements h {
    public com.google.android.datatransport.a lastEvent;

    public void a(com.google.android.datatransport.a event, Object callback) {
        lastEvent = event;
    }
}
