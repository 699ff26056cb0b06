// Stand-in for transport-runtime's SynchronizationGuard under R8's name a (not served); its nested a
// is the CriticalSection run under the guard (Kotlin, as Java allows no nested type named as its outer one).
package com.google.android.datatransport.runtime.synchronization

interface a {
    interface a<T> {
        fun execute(): T
    }
}
