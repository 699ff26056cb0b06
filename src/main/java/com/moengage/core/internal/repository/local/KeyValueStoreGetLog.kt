/*
 * Returns the key-value store's tag followed by the get() label, built only when invoked.
 */
package com.moengage.core.internal.repository.local

internal class KeyValueStoreGetLog(private val keyValueStore: KeyValueStore) : Function0<String> {
    override fun invoke(): String {
        return "${keyValueStore.tag} get() : "
    }
}
