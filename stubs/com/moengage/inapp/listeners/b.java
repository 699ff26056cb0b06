// Stand-in for MoEngage InApp's SelfHandledAvailableListener (R8 name b).
package com.moengage.inapp.listeners;

public interface b {
    void a(com.moengage.inapp.internal.model.p campaign);
}
