/*
 * Returns the repository's tag followed by a getBatchedData() label, computed each time the
 * function is invoked.
 */
package com.moengage.core.internal.repository.local

internal class GetBatchedDataLog(private val repository: LocalRepositoryImpl) : Function0<String> {
    override fun invoke(): String {
       return "${repository.tag} getBatchedData() : "
    }
}
