/*
 * Returns the repository's tag with a getDataPoints() label noting an empty cursor, evaluated only
 * on invocation.
 */
package com.moengage.core.internal.repository.local

internal class GetDataPointsEmptyCursorLog(private val repository: LocalRepositoryImpl) :
    Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} getDataPoints() : Empty Cursor"
    }
}
