/*
 * Produces the key-value store's tag with the put() label, computed only when the function is
 * invoked.
 */
package com.moengage.core.internal.repository.local

internal class KeyValueStorePutLog(private val keyValueStore: KeyValueStore) : Function0<String> {
    override fun invoke(): String {
        return "${keyValueStore.tag} put() : "
    }
}
