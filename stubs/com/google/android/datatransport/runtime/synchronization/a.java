// Stand-in for transport-runtime's SynchronizationGuard under R8's name a (not served); its nested a
// is the CriticalSection run under the guard.
package com.google.android.datatransport.runtime.synchronization;

public interface a {
    interface a<T> {
        T execute();
    }
}
