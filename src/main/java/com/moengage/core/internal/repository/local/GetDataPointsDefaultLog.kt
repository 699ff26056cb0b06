/*
 * Builds a string from the repository's tag and the getDataPoints() label, computed only when
 * invoked.
 */
package com.moengage.core.internal.repository.local

internal class GetDataPointsDefaultLog(private val repository: LocalRepositoryImpl) :
    Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} getDataPoints() : "
    }
}
