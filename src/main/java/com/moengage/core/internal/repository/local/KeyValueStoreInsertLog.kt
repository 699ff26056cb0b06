/*
 * Builds the key-value store's tag plus the insert() label as a string on invocation.
 */
package com.moengage.core.internal.repository.local

internal class KeyValueStoreInsertLog(private val keyValueStore: KeyValueStore) : Function0<String> {
    override fun invoke(): String {
        return "${keyValueStore.tag} insert() : "
    }
}
