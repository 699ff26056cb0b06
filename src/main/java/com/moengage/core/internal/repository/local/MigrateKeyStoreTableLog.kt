/*
 * Joins the storage holder's tag and the migrateKeyStoreTable() label into a string, evaluated
 * only on invocation.
 */
package com.moengage.core.internal.repository.local

internal class MigrateKeyStoreTableLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateKeyStoreTable() : "
    }
}
