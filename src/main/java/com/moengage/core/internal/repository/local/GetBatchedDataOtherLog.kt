/*
 * Produces the repository's tag plus the getBatchedData() label as a string, evaluated only on
 * invocation.
 */
package com.moengage.core.internal.repository.local

internal class GetBatchedDataOtherLog(private val repository: LocalRepositoryImpl) : Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} getBatchedData() : "
    }
}
