/*
 * Produces the repository's tag with the storeNetworkDataEncryptionKey() label as a string,
 * computed only on invocation.
 */
package com.moengage.core.internal.repository.local

internal class StoreNetworkEncryptionKeyLog(private val repository: LocalRepositoryImpl) :
    Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} storeNetworkDataEncryptionKey(): "
    }
}
