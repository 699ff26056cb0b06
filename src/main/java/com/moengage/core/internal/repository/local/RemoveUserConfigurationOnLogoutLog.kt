/*
 * Returns the repository's tag followed by the removeUserConfigurationOnLogout() label, built only
 * when the function is invoked.
 */
package com.moengage.core.internal.repository.local

internal class RemoveUserConfigurationOnLogoutLog(private val repository: LocalRepositoryImpl) : Function0<String> {
    override fun invoke(): String {
        return "${repository.tag} removeUserConfigurationOnLogout() : " }
}
