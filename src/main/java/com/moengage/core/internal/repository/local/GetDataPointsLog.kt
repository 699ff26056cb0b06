/*
 * Joins the repository's tag and the getDataPoints() label into a string each time it is invoked.
 */
package com.moengage.core.internal.repository.local

internal class GetDataPointsLog(private val repository: LocalRepositoryImpl) : Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} getDataPoints() : "
    }
}
