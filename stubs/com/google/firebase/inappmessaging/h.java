// Stand-in for h, a triggering condition R8 named in Firebase In-App Messaging (not served): G() = its
// trigger, F() = its event, whose G() is the event name.
package com.google.firebase.inappmessaging;

public interface h {
    Object G();

    Event F();

    interface Event {
        String G();
    }
}
