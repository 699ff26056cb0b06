// Stand-in for transport-runtime's event store under R8's name d (not served): C() cleans up and
// answers how many events it dropped; nothing is stored here, so none.
package com.google.android.datatransport.runtime.scheduling.persistence;

public class d {
    public Object C() {
        return 0;
    }
}
