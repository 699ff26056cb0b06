/*
 * Produces the storage holder's tag with a migrateKeyStoreTable() label stating migration
 * completed, computed only when invoked.
 */
package com.moengage.core.internal.repository.local

internal class MigrateKeyStoreTableCompleteLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateKeyStoreTable() : migration completed"
    }
}
