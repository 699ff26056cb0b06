/*
 * Joins the repository's tag with the getBatchedData() label into a string, built only when
 * invoked.
 */
package com.moengage.core.internal.repository.local

internal class GetBatchedDataAltLog(private val repository: LocalRepositoryImpl) : Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} getBatchedData() : "
    }
}
