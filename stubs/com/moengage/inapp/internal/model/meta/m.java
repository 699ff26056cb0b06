// Stand-in for MoEngage InApp's campaign trigger (R8 name m): a = the event names that trigger it.
package com.moengage.inapp.internal.model.meta;

import java.util.List;

public final class m {
    public final List<String> a;

    public m(List<String> eventNames) {
        this.a = eventNames;
    }
}
